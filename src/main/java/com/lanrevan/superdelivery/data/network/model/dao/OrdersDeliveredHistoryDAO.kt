/*
 * Wraps the list of daily delivered-order items read from the dailyDeliveredOrders key and defines
 * no mapping.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName

data class OrdersDeliveredHistoryDAO(
    @SerializedName("dailyDeliveredOrders") val dailyDeliveredOrders: List<DailyDeliveredOrderItemDAO>
)
