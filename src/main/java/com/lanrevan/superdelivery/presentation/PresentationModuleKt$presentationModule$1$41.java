/*
 * Creates an OrderHistoryViewModel for Koin, handing it the UserRepository resolved from the
 * scope. The parameters are only checked for null and are otherwise unused.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.ui.screen.orderHistory.OrderHistoryViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class PresentationModuleKt$presentationModule$1$41 extends Lambda<OrderHistoryViewModel> implements Function2<Scope, ParametersHolder, OrderHistoryViewModel> {
    public static final PresentationModuleKt$presentationModule$1$41 INSTANCE = new PresentationModuleKt$presentationModule$1$41();

    public PresentationModuleKt$presentationModule$1$41() {
        super(2);
    }

    @Override
    public final OrderHistoryViewModel invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup uses no qualifier and no parameters, so the unqualified UserRepository
        // binding is used. If no binding exists, scope.get throws and the view model is never
        // created.
        return new OrderHistoryViewModel((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
