/*
 * Gson-mapped latitude/longitude pair, nested inside the check-in and location-sending bodies as
 * their position.
 */
package com.lanrevan.superdelivery.data.network.model.dto

import com.google.gson.annotations.SerializedName

data class RegisterLocationDTO(
    @SerializedName("latitude")val latitude: Double,
    @SerializedName("longitude")val longitude: Double
)
