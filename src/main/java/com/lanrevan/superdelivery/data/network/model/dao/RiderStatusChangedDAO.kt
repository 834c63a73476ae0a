/*
 * Turns a status string received over the network into a RiderStatusChanged entity; map translates
 * the raw text into the RiderStatus enum before wrapping it.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.core.entity.RiderStatusChanged
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class RiderStatusChangedDAO (
    @SerializedName("status")
    val status: String) : MappableDAO<RiderStatusChanged>
{
    override fun map(): RiderStatusChanged {
        // Matching is exact and case-sensitive, so any unrecognised text, for example "checkin" in
        // lower case, becomes RiderStatus.None instead of throwing.
        val riderStatusEnum = when(status){
            "SystematicTooLateCheckIn" -> RiderStatus.SystematicTooLateCheckIn
            "CheckIn" -> RiderStatus.CheckIn
            "ManualCheckout" -> RiderStatus.ManualCheckout
            "SystematicTooLateExit" -> RiderStatus.SystematicTooLateExit
            "Busy" -> RiderStatus.Busy
            "None" -> RiderStatus.None
            "Unavailable" -> RiderStatus.Unavailable
            "Available" -> RiderStatus.Available

            else -> RiderStatus.None
        }

        return RiderStatusChanged(riderStatusEnum)
    }

}
