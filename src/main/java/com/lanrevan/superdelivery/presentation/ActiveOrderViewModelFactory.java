/*
 * Builds an ActiveOrderViewModel for a Koin viewModel definition from four scope-resolved
 * dependencies plus one String taken from the caller's parameters. invoke resolves UserRepository,
 * LocationRepository and RiderStatusManager, then reads the String, then resolves PagingManager.
 * It passes all five to the constructor in that same order. Any failure inside invoke leaves
 * through rethrow unchanged, so checked and unchecked errors alike reach Koin as they were thrown.
 */
package com.lanrevan.superdelivery.presentation;

import org.koin.core.error.DefinitionParameterException;
import org.koin.ext.KClassExtKt;

import com.lanrevan.superdelivery.data.network.repository.LocationRepository;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ActiveOrderViewModelFactory extends Lambda<ActiveOrderViewModel> implements Function2<Scope, ParametersHolder, ActiveOrderViewModel> {
    /**
     * The class has no state, so this one shared object can serve every resolution.
     */
    public static final ActiveOrderViewModelFactory INSTANCE = new ActiveOrderViewModelFactory();

    public ActiveOrderViewModelFactory() {
        super(2);
    }

    @Override
    public final ActiveOrderViewModel invoke(Scope module, ParametersHolder parameters) {
        try {
            // A null scope or holder makes these checks throw NullPointerException naming the
            // parameter, before any lookup runs.
            Intrinsics.checkNotNullParameter(module, "$this$viewModel");
            Intrinsics.checkNotNullParameter(parameters, "parameters");

            UserRepository userRepository = (UserRepository) module.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
            LocationRepository locationRepository = (LocationRepository) module.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
            RiderStatusManager riderStatusManager = (RiderStatusManager) module.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null);
            // The String is found by its type rather than by its position among the parameters,
            // and null comes back when none was supplied.
            Object value = parameters.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
            // A missing String throws DefinitionParameterException here rather than passing null on.
            if (value == null) {
                throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + "'");
            }
            String argument = (String) value;
            // PagingManager is resolved only after the String is found, so a missing parameter
            // stops invoke before this lookup.
            PagingManager pagingManager = (PagingManager) module.get(Reflection.getOrCreateKotlinClass(PagingManager.class), null, null);
            return new ActiveOrderViewModel(userRepository, locationRepository, riderStatusManager, argument, pagingManager);
        } catch (Throwable thrown) {
            // Any failure above, including DefinitionParameterException, is rethrown as the same object.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
