/*
 * Carries an order id and its new status string from the network and maps them into an OrderUpdate
 * entity, turning the status text into an OrderStatus value.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.OrderStatus
import com.lanrevan.superdelivery.core.entity.OrderUpdate
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class OrderUpdateDAO(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String
) : MappableDAO<OrderUpdate> {

    /**
     * Uses the same status table as OrderSummaryDAO. Matching is exact and case-sensitive, so
     * "PickedUp" gives OrderStatus.PickedUp, but "pickedup" or any unknown value gives
     * OrderStatus.None.
     */
    override fun map(): OrderUpdate = OrderUpdate(
        id = id,
        status = when (status) {
            "RiderAccepted" -> OrderStatus.RiderAccepted
            "ZoneCanceled" -> OrderStatus.ZoneCanceled
            "PickedUp" -> OrderStatus.PickedUp
            "Finished" -> OrderStatus.Finished
            "RiderArrived" -> OrderStatus.RiderArrived
            "RiderCanceled" -> OrderStatus.RiderCanceled
            "Pending" -> OrderStatus.Pending
            "SystemCanceled" -> OrderStatus.SystemCanceled
            "Delivered" -> OrderStatus.Delivered
            else -> OrderStatus.None
        }
    )
}
