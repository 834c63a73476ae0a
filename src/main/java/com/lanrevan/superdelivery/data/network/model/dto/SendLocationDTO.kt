/*
 * Gson-mapped position report: the shared coordinate pair plus its accuracy and hasAccrued flag.
 */
package com.lanrevan.superdelivery.data.network.model.dto

import com.google.gson.annotations.SerializedName

data class SendLocationDTO(
    @SerializedName("location")val location: RegisterLocationDTO,
    @SerializedName("accuracy")val accuracy: Float,
    @SerializedName("hasAccrued")val hasAccrued: Boolean,
)
