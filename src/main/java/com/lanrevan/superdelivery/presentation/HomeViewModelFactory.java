package com.lanrevan.superdelivery.presentation;

import app.exceptions.c_2;

import com.lanrevan.superdelivery.data.network.repository.LocationRepository;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.home.HomeViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds a HomeViewModel per call; it holds no fields, so INSTANCE is shared.
 */
final class HomeViewModelFactory extends Lambda<HomeViewModel> implements Function2<Scope, ParametersHolder, HomeViewModel> {
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    public HomeViewModelFactory() {
        // The 2 matches the two parameters of invoke.
        super(2);
    }

    @Override
    public final HomeViewModel invoke(Scope module, ParametersHolder parameters) {
        try {
            Intrinsics.f("$this$viewModel", module);
            Intrinsics.f("parameters", parameters);

            UserRepository userRepository = (UserRepository) module.a(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null);
            LocationRepository locationRepository = (LocationRepository) module.a(null, Reflection.getOrCreateKotlinClass(LocationRepository.class), null);
            RiderStatusManager riderStatusManager = (RiderStatusManager) module.a(null, Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null);
            // The one String parameter is read only after all three lookups return.
            Object value = parameters.a(Reflection.getOrCreateKotlinClass(String.class));
            // A missing String throws c_2 here rather than passing null on.
            if (value == null) {
                throw new c_2("No value found for type '" + kb.a_2.a(Reflection.getOrCreateKotlinClass(String.class)) + "'");
            }
            // A non-String value fails this cast with ClassCastException.
            String argument = (String) value;
            return new HomeViewModel(userRepository, locationRepository, riderStatusManager, argument);
        } catch (Throwable thrown) {
            // Any failure above, including c_2, is rethrown as the same object.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
