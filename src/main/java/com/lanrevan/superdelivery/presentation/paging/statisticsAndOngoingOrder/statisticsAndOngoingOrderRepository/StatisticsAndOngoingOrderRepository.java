package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.statisticsAndOngoingOrderRepository;

import com.lanrevan.superdelivery.core.entity.StatisticsDeliveredHistory;

import d9.f_2;

import kotlinx.coroutines.flow.n_2;

import org.jetbrains.annotations.NotNull;

import x9.a0_2;

/**
 * Source of delivered history. Its state getter reports first-page and next-page loading
 * separately.
 */
public interface StatisticsAndOngoingOrderRepository {
    void initial(@NotNull a0_2 coroutineScope);

    void updateData();

    @NotNull
    n_2<f_2<StatisticsDeliveredHistory, Integer>> getDataFlow();

    void nextPage();

    @NotNull
    n_2<StatisticsAndOngoingOrderRepositoryState> getStatisticsAndOngoingOrderRepositoryState();
}
