/*
 * Carries one config item read from JSON, a count with enMessage and arMessage texts, and map()
 * copies all three fields unchanged into an OrderLimitationCountConfigItem;
 * OrderLimitationCountConfigDAO.map() calls it once for warning and once for limitation.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.OrderLimitationCountConfigItem
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class OrderLimitationCountConfigItemDAO(
    @SerializedName("count") val count: Int,
    @SerializedName("enMessage") val enMessage: String,
    @SerializedName("arMessage") val arMessage: String,
) :
    MappableDAO<OrderLimitationCountConfigItem>
{
    override fun map(): OrderLimitationCountConfigItem {
        return OrderLimitationCountConfigItem(
            count = count,
            enMessage = enMessage,
            arMessage = arMessage
        )
    }
}
