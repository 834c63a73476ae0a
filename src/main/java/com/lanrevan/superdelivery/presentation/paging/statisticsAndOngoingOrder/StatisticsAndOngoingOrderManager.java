package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder;

import com.lanrevan.superdelivery.core.entity.OrderLimitationCountConfig;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder;

import java.util.List;

import kotlinx.coroutines.flow.n_2;

import org.jetbrains.annotations.NotNull;

import x9.a0_2;

/**
 * Manager for the combined statistics and ongoing-order list, with its contents and its loading
 * state read through separate getters.
 */
public interface StatisticsAndOngoingOrderManager {
    void initial(@NotNull a0_2 coroutineScope, @NotNull OrderLimitationCountConfig orderLimitationCountConfig);

    @NotNull
    n_2<List<StatisticsAndOngoingOrder>> getData();

    void nextPage();

    void clearAllData();

    @NotNull
    n_2<StatisticsAndOngoingOrderManagerState> getLoadingState();
}
