package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.data.network.repository.LocationRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.sub.CheckOutForAcceptOrderViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds a CheckOutForAcceptOrderViewModel per call from two scope lookups; the parameters are not
 * read.
 */
final class CheckOutForAcceptOrderViewModelFactory extends Lambda<CheckOutForAcceptOrderViewModel> implements Function2<Scope, ParametersHolder, CheckOutForAcceptOrderViewModel> {
    public static final CheckOutForAcceptOrderViewModelFactory INSTANCE = new CheckOutForAcceptOrderViewModelFactory();

    public CheckOutForAcceptOrderViewModelFactory() {
        super(2);
    }

    @Override
    public final CheckOutForAcceptOrderViewModel invoke(Scope module, ParametersHolder it) {
        Intrinsics.f("$this$viewModel", module);
        Intrinsics.f("it", it);

        // Arguments are evaluated left to right, so RiderStatusManager is resolved before
        // LocationRepository, matching the constructor order.
        return new CheckOutForAcceptOrderViewModel((RiderStatusManager) module.a(null, Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null), (LocationRepository) module.a(null, Reflection.getOrCreateKotlinClass(LocationRepository.class), null));
    }
}
