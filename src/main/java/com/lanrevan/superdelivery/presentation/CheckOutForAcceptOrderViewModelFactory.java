/*
 * Builds a CheckOutForAcceptOrderViewModel for a Koin viewModel definition from a
 * RiderStatusManager and a LocationRepository resolved out of the scope. No caller parameters are
 * read.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.data.network.repository.LocationRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.sub.CheckOutForAcceptOrderViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class CheckOutForAcceptOrderViewModelFactory extends Lambda<CheckOutForAcceptOrderViewModel> implements Function2<Scope, ParametersHolder, CheckOutForAcceptOrderViewModel> {
    /**
     * The class is stateless, so one instance is shared.
     */
    public static final CheckOutForAcceptOrderViewModelFactory INSTANCE = new CheckOutForAcceptOrderViewModelFactory();

    public CheckOutForAcceptOrderViewModelFactory() {
        super(2);
    }

    @Override
    public final CheckOutForAcceptOrderViewModel invoke(Scope module, ParametersHolder it) {
        // A null scope or parameter holder makes these throw NullPointerException before anything
        // is resolved.
        Intrinsics.checkNotNullParameter(module, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");

        // RiderStatusManager is resolved before LocationRepository, each by class with no
        // qualifier, matching the constructor's argument order.
        return new CheckOutForAcceptOrderViewModel((RiderStatusManager) module.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null), (LocationRepository) module.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null));
    }
}
