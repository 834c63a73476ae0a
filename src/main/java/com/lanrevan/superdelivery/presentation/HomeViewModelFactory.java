/*
 * Builds a HomeViewModel for a Koin viewModel definition from UserRepository, LocationRepository
 * and RiderStatusManager resolved out of the scope, plus a String that the caller must supply as a
 * parameter. invoke resolves the three dependencies first and then demands the String. It passes
 * all four to the constructor with the String last. Any throwable raised on the way is passed up
 * unchanged through rethrow.
 */
package com.lanrevan.superdelivery.presentation;

import org.koin.core.error.DefinitionParameterException;
import org.koin.ext.KClassExtKt;

import com.lanrevan.superdelivery.data.network.repository.LocationRepository;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.home.HomeViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class HomeViewModelFactory extends Lambda<HomeViewModel> implements Function2<Scope, ParametersHolder, HomeViewModel> {
    /**
     * The class is stateless, so one instance is shared.
     */
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    public HomeViewModelFactory() {
        super(2);
    }

    @Override
    public final HomeViewModel invoke(Scope module, ParametersHolder parameters) {
        try {
            // A null scope or holder fails here with NullPointerException, before any resolution.
            Intrinsics.checkNotNullParameter(module, "$this$viewModel");
            Intrinsics.checkNotNullParameter(parameters, "parameters");

            UserRepository userRepository = (UserRepository) module.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
            LocationRepository locationRepository = (LocationRepository) module.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
            RiderStatusManager riderStatusManager = (RiderStatusManager) module.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null);
            // The String is found by its class, not by its position in the parameters, and null
            // comes back when none is present.
            Object value = parameters.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
            // A missing String throws DefinitionParameterException here rather than passing null on.
            if (value == null) {
                throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + "'");
            }
            String argument = (String) value;
            // Unlike the ActiveOrder, CreateOrder and OrderDetail factories, this one resolves no
            // PagingManager.
            return new HomeViewModel(userRepository, locationRepository, riderStatusManager, argument);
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
