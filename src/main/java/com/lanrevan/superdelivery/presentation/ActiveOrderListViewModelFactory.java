/*
 * Builds an ActiveOrderListViewModel for a Koin viewModel definition by resolving a PagingManager
 * and a StatisticsAndOngoingOrderManager from the given scope. The ParametersHolder is checked for
 * null but never read.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.sub.ActiveOrderListViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ActiveOrderListViewModelFactory extends Lambda<ActiveOrderListViewModel> implements Function2<Scope, ParametersHolder, ActiveOrderListViewModel> {
    public static final ActiveOrderListViewModelFactory INSTANCE = new ActiveOrderListViewModelFactory();

    public ActiveOrderListViewModelFactory() {
        // Arity 2 matches the two invoke arguments, the scope and the parameter holder.
        super(2);
    }

    @Override
    public final ActiveOrderListViewModel invoke(Scope module, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(module, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");

        // Each dependency is looked up by class with no qualifier and no parameters, PagingManager
        // first, and the results go straight into the constructor.
        return new ActiveOrderListViewModel((PagingManager) module.get(Reflection.getOrCreateKotlinClass(PagingManager.class), null, null), (StatisticsAndOngoingOrderManager) module.get(Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderManager.class), null, null));
    }
}
