/*
 * Groups one day's delivered order details with that day's date string, count and performance.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class DailyDeliveredOrderItem(
    val dayDate: String,
    val performance: Performance,
    val count: Int,
    val orderDetails: List<OrderDetailItem>
):NetworkReceivedModel
