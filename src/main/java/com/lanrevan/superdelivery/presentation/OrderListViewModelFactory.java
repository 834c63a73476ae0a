package com.lanrevan.superdelivery.presentation;

import app.exceptions.c_2;

import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.OrderListViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds an OrderListViewModel per call; it holds no fields, so INSTANCE is shared.
 */
final class OrderListViewModelFactory extends Lambda<OrderListViewModel> implements Function2<Scope, ParametersHolder, OrderListViewModel> {
    public static final OrderListViewModelFactory INSTANCE = new OrderListViewModelFactory();

    public OrderListViewModelFactory() {
        super(2);
    }

    @Override
    public final OrderListViewModel invoke(Scope module, ParametersHolder parameters) {
        try {
            Intrinsics.f("$this$viewModel", module);
            Intrinsics.f("parameters", parameters);

            UserRepository userRepository = (UserRepository) module.a(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null);
            // Read between lookups: the user repository is resolved first, the paging and rider
            // status managers only after a String is found.
            Object value = parameters.a(Reflection.getOrCreateKotlinClass(String.class));
            // A missing String throws c_2 here rather than passing null on.
            if (value == null) {
                throw new c_2("No value found for type '" + kb.a_2.a(Reflection.getOrCreateKotlinClass(String.class)) + "'");
            }
            String argument = (String) value;
            PagingManager pagingManager = (PagingManager) module.a(null, Reflection.getOrCreateKotlinClass(PagingManager.class), null);
            RiderStatusManager riderStatusManager = (RiderStatusManager) module.a(null, Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null);
            // Arguments follow lookup order, with the String second.
            return new OrderListViewModel(userRepository, argument, pagingManager, riderStatusManager);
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
