/*
 * Carries a count, a date string, a performance value and a list of detail items as a
 * network-received model.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class OrderDelivered(
    val count: Int,
    val date: String,
    val performance: Performance,
    val orderDetails: List<OrderDetailItem>
): NetworkReceivedModel
