/*
 * Holds delivery statistics received from the network: today's delivered count and performance, a
 * per-day history, a wallet amount, two descriptions, a maximum count and three bonus thresholds.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class StatisticsDeliveredHistory(
    val todayOrderDeliveredCount: Int,
    val todayPerformance: Performance,
    val dailyDeliveredOrders: List<DailyDeliveredOrderItem>,
    val walletAmount: Int,
    val descriptionEn: String,
    val descriptionAr: String,
    val maximumCount: Int,
    val bonusThresholdOne: BonusThreshold,
    val bonusThresholdTwo: BonusThreshold,
    val bonusThresholdThree: BonusThreshold,
) : NetworkReceivedModel {
    companion object {
        /**
         * Zero placeholder: every number is 0, both strings are empty, the daily list is empty and
         * all three thresholds are zero.
         */
        val Default = StatisticsDeliveredHistory(0, Performance(0), ArrayList<DailyDeliveredOrderItem>(), 0, "", "", 0, BonusThreshold(0, 0), BonusThreshold(0, 0), BonusThreshold(0, 0))

        /** The placeholder above under the names its readers use (`.default`, `getDefault()`). */
        @get:JvmName("defaultPlaceholder") val default get() = Default
        /**
         * The `default` getter and this function would both compile to getDefault, so each gets
         * its own JVM name.
         */
        @JvmName("defaultModel") fun getDefault() = Default
    }
}
