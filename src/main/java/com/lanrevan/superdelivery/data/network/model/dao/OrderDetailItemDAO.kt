/*
 * Holds one order detail's code and clock strings as read from JSON, and map() copies both
 * unchanged into an OrderDetailItem; OrderDeliveredDAO.map() calls it for each list element.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.OrderDetailItem
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class OrderDetailItemDAO(
    @SerializedName("code") val code: String,
    @SerializedName("clock") val clock: String
) : MappableDAO<OrderDetailItem> {
    override fun map(): OrderDetailItem {
        return OrderDetailItem(code = code, clock = clock)
    }
}
