package com.lanrevan.superdelivery.presentation;

import app.exceptions.c_2;

import com.lanrevan.superdelivery.data.network.repository.LocationRepository;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds an ActiveOrderViewModel per call; it holds no fields, so INSTANCE is shared.
 */
final class ActiveOrderViewModelFactory extends Lambda<ActiveOrderViewModel> implements Function2<Scope, ParametersHolder, ActiveOrderViewModel> {
    public static final ActiveOrderViewModelFactory INSTANCE = new ActiveOrderViewModelFactory();

    public ActiveOrderViewModelFactory() {
        super(2);
    }

    @Override
    public final ActiveOrderViewModel invoke(Scope module, ParametersHolder parameters) {
        try {
            Intrinsics.f("$this$viewModel", module);
            Intrinsics.f("parameters", parameters);

            UserRepository userRepository = (UserRepository) module.a(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null);
            LocationRepository locationRepository = (LocationRepository) module.a(null, Reflection.getOrCreateKotlinClass(LocationRepository.class), null);
            RiderStatusManager riderStatusManager = (RiderStatusManager) module.a(null, Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null);
            // Read after the user, location and rider status lookups but before PagingManager, so
            // a missing String stops before the paging manager is resolved.
            Object value = parameters.a(Reflection.getOrCreateKotlinClass(String.class));
            // A missing String throws c_2 here rather than passing null on.
            if (value == null) {
                throw new c_2("No value found for type '" + kb.a_2.a(Reflection.getOrCreateKotlinClass(String.class)) + "'");
            }
            String argument = (String) value;
            PagingManager pagingManager = (PagingManager) module.a(null, Reflection.getOrCreateKotlinClass(PagingManager.class), null);
            // Arguments follow lookup order, with the String fourth and the paging manager last.
            return new ActiveOrderViewModel(userRepository, locationRepository, riderStatusManager, argument, pagingManager);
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
