/*
 * Pairs an order code with a LocationDataDAO under the JSON keys code and location.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName

data class CreateOrderDAO(
    @SerializedName("code") val code: String,
    @SerializedName("location") val location: LocationDataDAO,
)
