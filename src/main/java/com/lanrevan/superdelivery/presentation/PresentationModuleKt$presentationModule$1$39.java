/*
 * Builds a StatisticsAndOngoingOrderViewModel for Koin by resolving its three dependencies from
 * the scope in constructor order: StatisticsAndOngoingOrderManager, RiderStatusManager and
 * PagingManager. The parameters argument is checked for null but is otherwise unused. The shared
 * INSTANCE holds no state.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.StatisticsAndOngoingOrderViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class PresentationModuleKt$presentationModule$1$39 extends Lambda<StatisticsAndOngoingOrderViewModel> implements Function2<Scope, ParametersHolder, StatisticsAndOngoingOrderViewModel> {
    public static final PresentationModuleKt$presentationModule$1$39 INSTANCE = new PresentationModuleKt$presentationModule$1$39();

    public PresentationModuleKt$presentationModule$1$39() {
        // Arity 2 matches the scope and parameters arguments of invoke.
        super(2);
    }

    @Override
    public final StatisticsAndOngoingOrderViewModel invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each scope.get passes a null qualifier and null parameters, so the unqualified binding
        // of each type is used. If a type has no binding, scope.get throws before the view model
        // is constructed.
        return new StatisticsAndOngoingOrderViewModel((StatisticsAndOngoingOrderManager) scope.get(Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderManager.class), null, null), (RiderStatusManager) scope.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null), (PagingManager) scope.get(Reflection.getOrCreateKotlinClass(PagingManager.class), null, null));
    }
}
