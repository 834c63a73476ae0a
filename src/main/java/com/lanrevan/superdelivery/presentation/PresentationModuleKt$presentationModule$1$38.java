/*
 * Builds a StatisticsViewModel for Koin from the scope and from the parameters supplied with the
 * request. invoke resolves UserRepository, LocalizationManager and
 * StatisticsAndOngoingOrderManager from the scope and takes one String from the parameters, then
 * passes all four to the constructor in that order. If no String was supplied, it throws
 * DefinitionParameterException instead. The shared INSTANCE holds no fields, so one object can
 * serve every call.
 */
package com.lanrevan.superdelivery.presentation;

import org.koin.core.error.DefinitionParameterException;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager;
import com.lanrevan.superdelivery.presentation.ui.screen.statistics.StatisticsViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import org.koin.ext.KClassExtKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class PresentationModuleKt$presentationModule$1$38 extends Lambda<StatisticsViewModel> implements Function2<Scope, ParametersHolder, StatisticsViewModel> {
    public static final PresentationModuleKt$presentationModule$1$38 INSTANCE = new PresentationModuleKt$presentationModule$1$38();

    public PresentationModuleKt$presentationModule$1$38() {
        // The 2 given to Lambda is its arity and matches the two arguments of invoke.
        super(2);
    }

    @Override
    public final StatisticsViewModel invoke(Scope scope, ParametersHolder parameters) {
        try {
            // Throws if scope is null; the quoted label only names the argument in the exception
            // message.
            Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
            Intrinsics.checkNotNullParameter(parameters, "parameters");
            // This lookup runs before the parameter check, so a missing String is reported only
            // after the repository has been resolved.
            UserRepository userRepository = (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
            // The value is found by its String type, not by position; null means the caller
            // supplied no String.
            Object value = parameters.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
            if (value == null) {
                // For the String type, getFullName yields kotlin.String, so the message reads: No
                // value found for type 'kotlin.String'.
                String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + "'";
                throw new DefinitionParameterException(message);
            }
            String text = (String) value;
            LocalizationManager localizationManager = (LocalizationManager) scope.get(Reflection.getOrCreateKotlinClass(LocalizationManager.class), null, null);
            StatisticsAndOngoingOrderManager statisticsAndOngoingOrderManager = (StatisticsAndOngoingOrderManager) scope.get(
                    Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderManager.class), null, null);
            return new StatisticsViewModel(userRepository, text, localizationManager, statisticsAndOngoingOrderManager);
        } catch (Throwable throwable) {
            // rethrow never returns, and the throw here only satisfies the compiler; the caught
            // throwable propagates unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception that the Kotlin signature does not declare
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
