/*
 * A rider's status from the network, with an optional register time and two optional durations.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class Status(
    val riderStatus: RiderStatus,
    val registerTime: String?,
    val checkInDuration: Long?,
    val availableDuration: Long?
) : NetworkReceivedModel {
    companion object {
        /**
         * Placeholder with an undefined status, an empty register time and no durations.
         */
        fun emptyModel() =
            Status(RiderStatus.Undifinded, "", null, null)
    }
}
