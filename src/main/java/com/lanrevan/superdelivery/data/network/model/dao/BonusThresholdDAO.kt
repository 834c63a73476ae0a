/*
 * Gson model of a bonus threshold whose two integers are mapped one-to-one into the core
 * BonusThreshold entity.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.BonusThreshold
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class BonusThresholdDAO(
    @SerializedName("extraMoney") val extraMoney: Int,
    @SerializedName("orderCount") val orderCount: Int
) : MappableDAO<BonusThreshold> {

    /**
     * Arguments are passed by position, extraMoney then orderCount, so reordering BonusThreshold's
     * parameters would swap them silently.
     */
    override fun map() = BonusThreshold(extraMoney, orderCount)
}
