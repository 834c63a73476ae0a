package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.OrderSuccessfulDialogViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;

/**
 * Builds an OrderSuccessfulDialogViewModel with no dependencies; nothing is looked up in the scope
 * or read from the parameters.
 */
final class OrderSuccessfulDialogViewModelFactory extends Lambda<OrderSuccessfulDialogViewModel> implements Function2<Scope, ParametersHolder, OrderSuccessfulDialogViewModel> {
    public static final OrderSuccessfulDialogViewModelFactory INSTANCE = new OrderSuccessfulDialogViewModelFactory();

    public OrderSuccessfulDialogViewModelFactory() {
        super(2);
    }

    @Override
    public final OrderSuccessfulDialogViewModel invoke(Scope module, ParametersHolder it) {
        Intrinsics.f("$this$viewModel", module);
        Intrinsics.f("it", it);

        // A new instance on each call.
        return new OrderSuccessfulDialogViewModel();
    }
}
