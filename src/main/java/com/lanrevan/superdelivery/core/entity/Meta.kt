/*
 * Carries an integer code, an optional message and its message type string.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class Meta(
    val code: Int,
    val message: String?,
    val messageType: String
):NetworkReceivedModel
