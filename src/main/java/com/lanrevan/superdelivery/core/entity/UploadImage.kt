/*
 * Carries the id returned for an uploaded image, as received from the network.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class UploadImage(
    val imageId: String
) : NetworkReceivedModel
