/*
 * Holds a single image URL, which Gson reads from the url key.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName

data class ImageDAO(
    @SerializedName("url") val url: String
)
