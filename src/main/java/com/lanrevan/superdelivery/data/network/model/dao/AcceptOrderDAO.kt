/*
 * Gson request body for accepting an order, where otpCode is optional and defaults to null.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName

data class AcceptOrderDAO(
    @SerializedName("location")
    val location: LocationDataDAO,
    @SerializedName("otpCode")
    val otp: String? = null
)
