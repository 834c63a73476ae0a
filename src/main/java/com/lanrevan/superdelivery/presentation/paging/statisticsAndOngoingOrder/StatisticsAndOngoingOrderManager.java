/*
 * Declares a list source for statistics and ongoing-order rows. initial takes a coroutine scope
 * and an order-limit config. getData and getLoadingState expose StateFlows to observe. nextPage
 * and clearAllData act on the held rows.
 */
package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder;

import com.lanrevan.superdelivery.core.entity.OrderLimitationCountConfig;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineScope;

public interface StatisticsAndOngoingOrderManager {
    void initial(@NotNull CoroutineScope coroutineScope, @NotNull OrderLimitationCountConfig orderLimitationCountConfig);

    @NotNull
    StateFlow<List<StatisticsAndOngoingOrder>> getData();

    void nextPage();

    void clearAllData();

    @NotNull
    StateFlow<StatisticsAndOngoingOrderManagerState> getLoadingState();
}
