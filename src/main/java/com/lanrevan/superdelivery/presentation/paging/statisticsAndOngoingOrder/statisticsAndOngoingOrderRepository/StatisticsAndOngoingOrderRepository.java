/*
 * Declares a paged data source: initial takes a coroutine scope, and getDataFlow emits a
 * StatisticsDeliveredHistory paired with an Integer. getStatisticsAndOngoingOrderRepositoryState
 * reports Ok, Loading or NextPageLoading.
 */
package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.statisticsAndOngoingOrderRepository;

import com.lanrevan.superdelivery.core.entity.StatisticsDeliveredHistory;

import kotlin.Pair;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineScope;

public interface StatisticsAndOngoingOrderRepository {
    void initial(@NotNull CoroutineScope coroutineScope);

    void updateData();

    @NotNull
    StateFlow<Pair<StatisticsDeliveredHistory, Integer>> getDataFlow();

    void nextPage();

    @NotNull
    StateFlow<StatisticsAndOngoingOrderRepositoryState> getStatisticsAndOngoingOrderRepositoryState();
}
