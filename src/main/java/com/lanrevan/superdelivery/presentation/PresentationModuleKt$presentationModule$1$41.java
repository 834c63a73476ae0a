package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.ui.screen.orderHistory.OrderHistoryViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds the OrderHistoryViewModel. Its only dependency is the UserRepository taken from the
 * scope. Any parameters passed in are ignored.
 */
final class PresentationModuleKt$presentationModule$1$41 extends Lambda<OrderHistoryViewModel> implements Function2<Scope, ParametersHolder, OrderHistoryViewModel> {
    public static final PresentationModuleKt$presentationModule$1$41 INSTANCE = new PresentationModuleKt$presentationModule$1$41();

    public PresentationModuleKt$presentationModule$1$41() {
        super(2);
    }

    @Override
    public final OrderHistoryViewModel invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.f("$this$viewModel", scope);
        Intrinsics.f("it", parameters);
        return new OrderHistoryViewModel((UserRepository) scope.a(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null));
    }
}
