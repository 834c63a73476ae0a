package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName as c_2

/**
 * otp defaults to null, so callers can build it from location alone.
 */
data class AcceptOrderDAO(
    @c_2("location")
    val location: LocationDataDAO,
    @c_2("otpCode")
    val otp: String? = null
)
