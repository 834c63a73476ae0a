/*
 * Creates a StatisticsInfoDialogViewModel for Koin through its no-argument constructor. Apart from
 * their null checks, the scope and the parameters are ignored. The one stateless INSTANCE handles
 * every call.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.sub.StatisticsInfoDialogViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PresentationModuleKt$presentationModule$1$40 extends Lambda<StatisticsInfoDialogViewModel> implements Function2<Scope, ParametersHolder, StatisticsInfoDialogViewModel> {
    public static final PresentationModuleKt$presentationModule$1$40 INSTANCE = new PresentationModuleKt$presentationModule$1$40();

    public PresentationModuleKt$presentationModule$1$40() {
        super(2);
    }

    @Override
    public final StatisticsInfoDialogViewModel invoke(Scope scope, ParametersHolder parameters) {
        // The quoted strings only label the argument in the message thrown on null.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A new view model is built on each call, with no dependencies resolved from the scope.
        return new StatisticsInfoDialogViewModel();
    }
}
