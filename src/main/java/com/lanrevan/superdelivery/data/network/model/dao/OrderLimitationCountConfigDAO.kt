/*
 * Wraps two config items, warning and limitation, parsed from JSON; map() converts each through
 * OrderLimitationCountConfigItemDAO.map() and packs them into an OrderLimitationCountConfig.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.OrderLimitationCountConfig
import com.lanrevan.superdelivery.data.network.model.MappableDAO

/**
 * The fields are var, so they can be replaced after parsing and before map() is called.
 */
data class OrderLimitationCountConfigDAO(
    @SerializedName("warning") var warning: OrderLimitationCountConfigItemDAO,
    @SerializedName("limitation") var limitation: OrderLimitationCountConfigItemDAO,
) :
    MappableDAO<OrderLimitationCountConfig> {
    override fun map(): OrderLimitationCountConfig {
        return OrderLimitationCountConfig(warning = warning.map(), limitation = limitation.map())
    }
}
