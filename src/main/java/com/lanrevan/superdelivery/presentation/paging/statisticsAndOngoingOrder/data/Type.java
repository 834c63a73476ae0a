package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data;

/**
 * Row kinds of the statistics and ongoing order list. The value is the RecyclerView view type of
 * the row, so every entry needs its own value.
 */
public enum Type {
    TodayPerformance(0),
    TitleText(1),
    OnGoingOrder(2),
    OnGoingOrderSelf(3),
    HistoryOrder(4),
    ErrorMessage(5),
    WarningMessage(6);

    private final int value;

    Type(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
