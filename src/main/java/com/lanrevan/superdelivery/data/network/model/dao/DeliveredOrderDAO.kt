/*
 * Reads a delivered order's code from JSON and maps it unchanged into the core DeliveredOrder
 * entity.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.DeliveredOrder
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class DeliveredOrderDAO(
    @SerializedName("code") val code: String
) : MappableDAO<DeliveredOrder> {

    override fun map() = DeliveredOrder(code)
}
