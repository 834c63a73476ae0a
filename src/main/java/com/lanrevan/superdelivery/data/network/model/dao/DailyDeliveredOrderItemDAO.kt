/*
 * Gson model of one day's delivered orders: a day string, an optional performance, a count and the
 * order details; map() converts it, along with each nested OrderDetailItemDAO, into
 * DailyDeliveredOrderItem.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.DailyDeliveredOrderItem
import com.lanrevan.superdelivery.core.entity.Performance
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class DailyDeliveredOrderItemDAO(
    @SerializedName("dayDate") val dayDate: String,
    @SerializedName("performance") val performance: PerformanceDAO?,
    @SerializedName("count") val count: Int,
    @SerializedName("orderDetails") val orderDetails: List<OrderDetailItemDAO>
) : MappableDAO<DailyDeliveredOrderItem> {

    override fun map() : DailyDeliveredOrderItem {
        return DailyDeliveredOrderItem(
            dayDate,
            performance?.map() ?: Performance(1),
            count,
            orderDetails.map { it.map() },
        )
    }
}
