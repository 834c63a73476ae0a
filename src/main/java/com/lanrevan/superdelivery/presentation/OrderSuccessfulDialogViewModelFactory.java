/*
 * Creates an OrderSuccessfulDialogViewModel from its no-argument constructor for a Koin viewModel
 * definition. The scope and parameters are only null-checked.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.OrderSuccessfulDialogViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OrderSuccessfulDialogViewModelFactory extends Lambda<OrderSuccessfulDialogViewModel> implements Function2<Scope, ParametersHolder, OrderSuccessfulDialogViewModel> {
    /**
     * One instance is shared, yet invoke builds a fresh view model on each call.
     */
    public static final OrderSuccessfulDialogViewModelFactory INSTANCE = new OrderSuccessfulDialogViewModelFactory();

    public OrderSuccessfulDialogViewModelFactory() {
        super(2);
    }

    @Override
    public final OrderSuccessfulDialogViewModel invoke(Scope module, ParametersHolder it) {
        // A null scope or holder throws NullPointerException before construction.
        Intrinsics.checkNotNullParameter(module, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");

        return new OrderSuccessfulDialogViewModel();
    }
}
