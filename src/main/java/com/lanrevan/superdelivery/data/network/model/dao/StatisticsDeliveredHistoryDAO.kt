/*
 * Turns the delivered-orders statistics response, which Gson reads through the SerializedName
 * keys, into the core StatisticsDeliveredHistory entity. The outer DAO's map calls map on each
 * nested DAO. It lifts the daily list out of its wrapper and fills in a fallback when today's
 * performance is absent.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.lanrevan.superdelivery.core.entity.BonusThreshold
import com.lanrevan.superdelivery.core.entity.DailyDeliveredOrderItem
import com.lanrevan.superdelivery.core.entity.Performance
import com.lanrevan.superdelivery.core.entity.StatisticsDeliveredHistory
import com.lanrevan.superdelivery.data.network.model.MappableDAO

import com.google.gson.annotations.SerializedName

/**
 * Each property's JSON key matches its Kotlin name, and only todayPerformance is declared
 * nullable.
 */
data class StatisticsDeliveredHistoryDAO(
    @SerializedName("todayOrderDeliveredCount")
    val todayOrderDeliveredCount: Int,
    @SerializedName("todayPerformance")
    val todayPerformance: PerformanceDAO?,
    @SerializedName("ordersDeliveredHistory")
    val ordersDeliveredHistory: OrdersDeliveredHistoryDAO,
    @SerializedName("walletAmount")
    val walletAmount: Int,
    @SerializedName("descriptionEn")
    val descriptionEn: String,
    @SerializedName("descriptionAr")
    val descriptionAr: String,
    @SerializedName("maximumCount")
    val maximumCount: Int,
    @SerializedName("bonusThresholdOne")
    val bonusThresholdOne: BonusThresholdDAO,
    @SerializedName("bonusThresholdTwo")
    val bonusThresholdTwo: BonusThresholdDAO,
    @SerializedName("bonusThresholdThree")
    val bonusThresholdThree: BonusThresholdDAO
) : MappableDAO<StatisticsDeliveredHistory> {
    override fun map(): StatisticsDeliveredHistory {
        // The daily items sit one level down inside ordersDeliveredHistory, so only that list
        // reaches the entity, in the same order, and the wrapper itself is dropped.
        val dailyDeliveredOrders: List<DailyDeliveredOrderItem> =
            ordersDeliveredHistory.dailyDeliveredOrders.map(DailyDeliveredOrderItemDAO::map)
        val thresholdOne: BonusThreshold = bonusThresholdOne.map()
        val thresholdTwo: BonusThreshold = bonusThresholdTwo.map()
        val thresholdThree: BonusThreshold = bonusThresholdThree.map()
        // A missing todayPerformance is replaced by Performance(1), so the entity never receives
        // null there; every other field passes through unchanged.
        return StatisticsDeliveredHistory(
            todayOrderDeliveredCount = todayOrderDeliveredCount,
            todayPerformance = todayPerformance?.map() ?: Performance(1),
            dailyDeliveredOrders = dailyDeliveredOrders,
            walletAmount = walletAmount,
            descriptionEn = descriptionEn,
            descriptionAr = descriptionAr,
            maximumCount = maximumCount,
            bonusThresholdOne = thresholdOne,
            bonusThresholdTwo = thresholdTwo,
            bonusThresholdThree = thresholdThree
        )
    }
}
