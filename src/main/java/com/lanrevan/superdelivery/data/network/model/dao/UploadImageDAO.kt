/*
 * Wraps the identifier returned by an image upload and copies it unchanged into the core
 * UploadImage entity through map.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.lanrevan.superdelivery.core.entity.UploadImage
import com.lanrevan.superdelivery.data.network.model.MappableDAO

import com.google.gson.annotations.SerializedName

data class UploadImageDAO(
    @SerializedName("imageId")
    val imageId: String
): MappableDAO<UploadImage> {
    override fun map(): UploadImage {
        return UploadImage(
            imageId = this.imageId
        )
    }
}
