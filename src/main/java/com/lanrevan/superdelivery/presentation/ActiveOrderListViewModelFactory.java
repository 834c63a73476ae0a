package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.sub.ActiveOrderListViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds an ActiveOrderListViewModel per call from two scope lookups; the parameters are not read.
 */
final class ActiveOrderListViewModelFactory extends Lambda<ActiveOrderListViewModel> implements Function2<Scope, ParametersHolder, ActiveOrderListViewModel> {
    public static final ActiveOrderListViewModelFactory INSTANCE = new ActiveOrderListViewModelFactory();

    public ActiveOrderListViewModelFactory() {
        super(2);
    }

    @Override
    public final ActiveOrderListViewModel invoke(Scope module, ParametersHolder it) {
        Intrinsics.f("$this$viewModel", module);
        Intrinsics.f("it", it);

        // Arguments are evaluated left to right, so PagingManager is resolved before
        // StatisticsAndOngoingOrderManager, matching the constructor order.
        return new ActiveOrderListViewModel((PagingManager) module.a(null, Reflection.getOrCreateKotlinClass(PagingManager.class), null), (StatisticsAndOngoingOrderManager) module.a(null, Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderManager.class), null));
    }
}
