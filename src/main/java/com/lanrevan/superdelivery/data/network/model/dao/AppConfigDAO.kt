/*
 * Gson model of the app configuration whose map() builds the core AppConfig by mapping its single
 * nested OrderLimitationCountConfigDAO.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.lanrevan.superdelivery.core.entity.AppConfig
import com.lanrevan.superdelivery.data.network.model.MappableDAO

import com.google.gson.annotations.SerializedName

data class AppConfigDAO(
        @SerializedName("orderLimitationCountConfig")
        var orderLimitationCountConfig: OrderLimitationCountConfigDAO
) : MappableDAO<AppConfig> {

    override fun map() = AppConfig(
            orderLimitationCountConfig.map()
    )
}
