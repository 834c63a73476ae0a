package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.dataHolder;

import com.lanrevan.superdelivery.core.entity.OrderLimitationCountConfig;
import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.core.entity.StatisticsDeliveredHistory;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the merged list built from delivered history and ongoing orders, published through
 * getData.
 */
public interface StatisticsAndOngoingOrderDataHolder {
    void initial(@NotNull CoroutineScope coroutineScope, @NotNull OrderLimitationCountConfig orderLimitationCountConfig);

    @NotNull
    StateFlow<List<StatisticsAndOngoingOrder>> getData();

    /**
     * The clearDailyOrders flag is true for the first page, whose delivered orders replace those
     * held; a following page's are added to them. The other overload takes ongoing orders instead.
     */
    void updateData(@NotNull StatisticsDeliveredHistory statisticsDeliveredHistory, boolean clearDailyOrders);

    void updateData(@NotNull List<OrderSummary> onGoingOrder);

    void clearAllData();
}
