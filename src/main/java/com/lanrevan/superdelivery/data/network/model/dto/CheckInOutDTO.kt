/*
 * Gson-mapped body for a check-in or check-out: a status string plus coordinates, their accuracy
 * and a hasAccrued flag.
 */
package com.lanrevan.superdelivery.data.network.model.dto

import com.google.gson.annotations.SerializedName

data class CheckInOutDTO(
    @SerializedName("statusType")val checkInStatus: String,
    @SerializedName("registerLocation")val registerLocationDTO: RegisterLocationDTO,
    @SerializedName("accuracy")val accuracy: Float,
    @SerializedName("hasAccrued")val hasAccrued: Boolean,
)
