/*
 * Models the rows of one mixed list: a summary of today's performance, title text, two kinds of
 * ongoing order, delivered history entries, and warning and error messages built from an
 * order-limit config item. Each row is a nested subclass of one abstract base, and all fields are
 * final with no setters. The base's private constructor limits the kinds to the seven classes
 * declared here. Each subclass constructor passes its own tag from Type to the base, so getType
 * gives an int that tells the kinds apart even where two kinds carry the same payload.
 */
package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data;

import com.lanrevan.superdelivery.core.entity.BonusThreshold;
import com.lanrevan.superdelivery.core.entity.DailyDeliveredOrderItem;
import com.lanrevan.superdelivery.core.entity.OrderLimitationCountConfigItem;
import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.core.entity.Performance;

import org.jetbrains.annotations.NotNull;

public abstract class StatisticsAndOngoingOrder {

    /**
     * Kind tag, fixed at construction; it is the only state the base holds.
     */
    private final int type;

    /**
     * Private, so only the nested classes below can extend the base, and each must supply its tag.
     */
    private StatisticsAndOngoingOrder(int type) {
        this.type = type;
    }

    /**
     * Header row holding today's delivered count, a Performance, a wallet amount, two description
     * strings, a maximum count and three bonus thresholds. Values are stored as given, with no
     * check on range or order.
     */
    public static final class TodayPerformance extends StatisticsAndOngoingOrder{

        private final int todayOrderDeliveredCount;
        @NotNull
        private final Performance todayPerformance;
        private final int walletAmount;
        @NotNull
        private final String descriptionEn;
        @NotNull
        private final String descriptionAr;
        private final int maximumCount;
        @NotNull
        private final BonusThreshold bonusThresholdOne;
        @NotNull
        private final BonusThreshold bonusThresholdTwo;
        @NotNull
        private final BonusThreshold bonusThresholdThree;

        public TodayPerformance(
                int todayOrderDeliveredCount,
                @NotNull
                Performance todayPerformance,
                int walletAmount,
                @NotNull
                String descriptionEn,
                @NotNull
                String descriptionAr,
                int maximumCount,
                @NotNull
                BonusThreshold bonusThresholdOne,
                @NotNull
                BonusThreshold bonusThresholdTwo,
                @NotNull
                BonusThreshold bonusThresholdThree
        ) {
            // Java requires the super call before any field assignment, so the tag is set first;
            // every subclass repeats this with its own Type entry.
            super(Type.TodayPerformance.getValue());
            this.todayOrderDeliveredCount = todayOrderDeliveredCount;
            this.todayPerformance = todayPerformance;
            this.walletAmount = walletAmount;
            this.descriptionEn = descriptionEn;
            this.descriptionAr = descriptionAr;
            this.maximumCount = maximumCount;
            this.bonusThresholdOne = bonusThresholdOne;
            this.bonusThresholdTwo = bonusThresholdTwo;
            this.bonusThresholdThree = bonusThresholdThree;
        }

        @NotNull
        public final BonusThreshold getBonusThresholdOne() {
            return bonusThresholdOne;
        }

        @NotNull
        public final BonusThreshold getBonusThresholdThree() {
            return bonusThresholdThree;
        }

        @NotNull
        public final BonusThreshold getBonusThresholdTwo() {
            return bonusThresholdTwo;
        }

        @NotNull
        public final String getDescriptionAr() {
            return descriptionAr;
        }

        @NotNull
        public final String getDescriptionEn() {
            return descriptionEn;
        }

        public final int getMaximumCount() {
            return maximumCount;
        }

        public final int getTodayOrderDeliveredCount() {
            return todayOrderDeliveredCount;
        }

        @NotNull
        public final Performance getTodayPerformance() {
            return todayPerformance;
        }

        public final int getWalletAmount() {
            return walletAmount;
        }
    }

    /**
     * Heading row that holds a single string.
     */
    public static final class TitleText extends StatisticsAndOngoingOrder{

        @NotNull
        private final String text;

        public TitleText(@NotNull String text) {
            super(Type.TitleText.getValue());
            this.text = text;
        }

        @NotNull
        public final String getText() {
            return text;
        }
    }

    /**
     * Holds one OrderSummary and is tagged with Type.OnGoingOrderSelf.
     */
    public static final class OnGoingOrderSelf extends StatisticsAndOngoingOrder{
        @NotNull
        private final OrderSummary orderSummary;
        public OnGoingOrderSelf(@NotNull OrderSummary orderSummary) {
            super(Type.OnGoingOrderSelf.getValue());
            this.orderSummary = orderSummary;
        }

        @NotNull
        public final OrderSummary getOrderSummary() {
            return orderSummary;
        }
    }

    /**
     * Carries the same OrderSummary payload as OnGoingOrderSelf; only the class and the tag from
     * Type.OnGoingOrder tell them apart, so code that matches rows must check getType or the
     * class, not the payload.
     */
    public static final class OnGoingOrder extends StatisticsAndOngoingOrder{
        @NotNull
        private final OrderSummary orderSummary;

        public OnGoingOrder(@NotNull OrderSummary orderSummary) {
            super(Type.OnGoingOrder.getValue());
            this.orderSummary = orderSummary;
        }

        @NotNull
        public final OrderSummary getOrderSummary() {
            return orderSummary;
        }
    }

    /**
     * Wraps one DailyDeliveredOrderItem as a row; the field holds the reference passed in, not a
     * copy.
     */
    public static final class HistoryOrder extends StatisticsAndOngoingOrder{
        @NotNull
        private final DailyDeliveredOrderItem dailyDeliveredOrderItem;

        public HistoryOrder(@NotNull DailyDeliveredOrderItem dailyDeliveredOrderItem) {
            super(Type.HistoryOrder.getValue());
            this.dailyDeliveredOrderItem = dailyDeliveredOrderItem;
        }

        @NotNull
        public final DailyDeliveredOrderItem getDailyDeliveredOrderItem() {
            return dailyDeliveredOrderItem;
        }
    }

    public static final class WarningMessage extends StatisticsAndOngoingOrder{
        @NotNull
        private final OrderLimitationCountConfigItem orderLimitationCountConfigItem;

        public WarningMessage(@NotNull OrderLimitationCountConfigItem orderLimitationCountConfigItem) {
            super(Type.WarningMessage.getValue());
            this.orderLimitationCountConfigItem = orderLimitationCountConfigItem;
        }

        @NotNull
        public final OrderLimitationCountConfigItem getOrderLimitationCountConfigItem() {
            return orderLimitationCountConfigItem;
        }
    }

    /**
     * Same payload type as WarningMessage; the two differ only by class and by the tag passed to
     * the base.
     */
    public static final class ErrorMessage extends StatisticsAndOngoingOrder{
        @NotNull
        private final OrderLimitationCountConfigItem orderLimitationCountConfigItem;

        public ErrorMessage(@NotNull OrderLimitationCountConfigItem orderLimitationCountConfigItem) {
            super(Type.ErrorMessage.getValue());
            this.orderLimitationCountConfigItem = orderLimitationCountConfigItem;
        }

        @NotNull
        public final OrderLimitationCountConfigItem getOrderLimitationCountConfigItem() {
            return orderLimitationCountConfigItem;
        }
    }

    /**
     * Returns the tag set by the subclass constructor; for example, a TitleText row returns
     * whatever Type.TitleText.getValue() gave when it was built.
     */
    public final int getType() {
        return type;
    }
}
