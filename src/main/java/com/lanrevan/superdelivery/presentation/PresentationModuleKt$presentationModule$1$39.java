package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.StatisticsAndOngoingOrderViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds the StatisticsAndOngoingOrderViewModel from three scope dependencies. The passed
 * parameters are never read.
 */
final class PresentationModuleKt$presentationModule$1$39 extends Lambda<StatisticsAndOngoingOrderViewModel> implements Function2<Scope, ParametersHolder, StatisticsAndOngoingOrderViewModel> {
    public static final PresentationModuleKt$presentationModule$1$39 INSTANCE = new PresentationModuleKt$presentationModule$1$39();

    public PresentationModuleKt$presentationModule$1$39() {
        super(2);
    }

    @Override
    public final StatisticsAndOngoingOrderViewModel invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.f("$this$viewModel", scope);
        Intrinsics.f("it", parameters);
        // Arguments follow the constructor order: statistics manager, rider status manager, then
        // paging manager. All three are requested again on every call.
        return new StatisticsAndOngoingOrderViewModel((StatisticsAndOngoingOrderManager) scope.a(null, Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderManager.class), null), (RiderStatusManager) scope.a(null, Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null), (PagingManager) scope.a(null, Reflection.getOrCreateKotlinClass(PagingManager.class), null));
    }
}
