/*
 * Koin definition function that builds a StatisticsAndOngoingOrderManagerImpl from its repository,
 * its data holder, the PagingManager and the RiderStatusManager, all resolved from the given
 * scope. Resolving PagingManager runs the PagingManagerImpl definition, which itself asks for
 * RiderStatusManager, so the rider status manager is requested twice in one resolution. Whether
 * both requests get the same object depends on how Koin registers RiderStatusManager.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManagerImpl;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.dataHolder.StatisticsAndOngoingOrderDataHolder;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.statisticsAndOngoingOrderRepository.StatisticsAndOngoingOrderRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$19 extends Lambda<StatisticsAndOngoingOrderManager> implements Function2<Scope, ParametersHolder, StatisticsAndOngoingOrderManager> {
    public static final PresentationModuleKt$presentationModule$1$19 INSTANCE = new PresentationModuleKt$presentationModule$1$19();

    @Override 
    public final StatisticsAndOngoingOrderManager invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // Lookups run left to right in constructor order with no qualifier or parameters. If any
        // type in this chain lacks a definition, including the types PagingManager needs, Koin
        // throws and nothing is returned.
        return new StatisticsAndOngoingOrderManagerImpl((StatisticsAndOngoingOrderRepository) scope.get(Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderRepository.class), null, null), (StatisticsAndOngoingOrderDataHolder) scope.get(Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderDataHolder.class), null, null), (PagingManager) scope.get(Reflection.getOrCreateKotlinClass(PagingManager.class), null, null), (RiderStatusManager) scope.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$19() {
        super(2);
    }
}
