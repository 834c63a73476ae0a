/*
 * Pairs a code string with a clock string as a network-received model.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class OrderDetailItem(
    val code: String,
    val clock: String
): NetworkReceivedModel
