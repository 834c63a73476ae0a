package com.lanrevan.superdelivery.presentation;

import app.exceptions.DefinitionParameterException;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager;
import com.lanrevan.superdelivery.presentation.ui.screen.statistics.StatisticsViewModel;

import gb.ParametersHolder;

import jb.Scope;

import kb.KClassExtKt;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds the StatisticsViewModel. Its only caller-supplied input is one String passed as a
 * parameter. The other three dependencies come from the scope.
 */
final class PresentationModuleKt$presentationModule$1$38 extends Lambda<StatisticsViewModel> implements Function2<Scope, ParametersHolder, StatisticsViewModel> {
    public static final PresentationModuleKt$presentationModule$1$38 INSTANCE = new PresentationModuleKt$presentationModule$1$38();

    public PresentationModuleKt$presentationModule$1$38() {
        super(2);
    }

    @Override
    public final StatisticsViewModel invoke(Scope scope, ParametersHolder parameters) {
        try {
            Intrinsics.f("$this$viewModel", scope);
            Intrinsics.f("parameters", parameters);
            UserRepository userRepository = (UserRepository) scope.a(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null);
            // The String is looked up by its type rather than by position.
            Object value = parameters.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
            // Without a String the call fails here, before the remaining dependencies are
            // requested. The exception message names the full String type.
            if (value == null) {
                String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + "'";
                throw new DefinitionParameterException(message);
            }
            String text = (String) value;
            LocalizationManager localizationManager = (LocalizationManager) scope.a(null, Reflection.getOrCreateKotlinClass(LocalizationManager.class), null);
            StatisticsAndOngoingOrderManager statisticsAndOngoingOrderManager = (StatisticsAndOngoingOrderManager) scope.a(null,
                    Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderManager.class), null);
            return new StatisticsViewModel(userRepository, text, localizationManager, statisticsAndOngoingOrderManager);
        } catch (Throwable throwable) {
            // Every throwable leaves unchanged and unwrapped, checked ones included.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception that the Kotlin signature does not declare
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
