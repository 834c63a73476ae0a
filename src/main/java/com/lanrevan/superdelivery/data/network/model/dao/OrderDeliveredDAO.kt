/*
 * Gson fills these DAOs from the JSON keys named in @SerializedName, and map() turns each into its
 * core entity, calling the map() of the nested DAOs in turn.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.OrderDelivered
import com.lanrevan.superdelivery.core.entity.Performance
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class OrderDeliveredDAO(
    @SerializedName("count") val count: Int,
    @SerializedName("date") val date: String,
    @SerializedName("performance") val performance: PerformanceDAO?,
    @SerializedName("orderDetails") val orderDetails: List<OrderDetailItemDAO>
) : MappableDAO<OrderDelivered> {
    override fun map(): OrderDelivered {
        // A null or absent performance falls back to Performance(1); orderDetails keep their
        // order, and an empty list maps to an empty list.
        return OrderDelivered(
            count = count,
            date = date,
            performance = performance?.map() ?: Performance(1),
            orderDetails = orderDetails.map { it.map() }
        )
    }
}
