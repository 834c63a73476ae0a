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

/**
 * Built from four collaborators: the repository and data holder defined below, plus PagingManager
 * and RiderStatusManager. No definition here requests this manager.
 */
final class PresentationModuleKt$presentationModule$1$19 extends Lambda<StatisticsAndOngoingOrderManager> implements Function2<Scope, ParametersHolder, StatisticsAndOngoingOrderManager> {
    public static final PresentationModuleKt$presentationModule$1$19 INSTANCE = new PresentationModuleKt$presentationModule$1$19();

    @Override 
    public final StatisticsAndOngoingOrderManager invoke(Scope scope, ParametersHolder params) {
        Intrinsics.f("$this$single", scope);
        Intrinsics.f("it", params);
        // This sits at the top of the paging chain. It takes PagingManager, which itself takes
        // RiderStatusManager, and it also takes RiderStatusManager directly; both lookups name the
        // same interface class.
        return new StatisticsAndOngoingOrderManagerImpl((StatisticsAndOngoingOrderRepository) scope.a(null, Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderRepository.class), null), (StatisticsAndOngoingOrderDataHolder) scope.a(null, Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderDataHolder.class), null), (PagingManager) scope.a(null, Reflection.getOrCreateKotlinClass(PagingManager.class), null), (RiderStatusManager) scope.a(null, Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null));
    }

    public PresentationModuleKt$presentationModule$1$19() {
        super(2);
    }
}
