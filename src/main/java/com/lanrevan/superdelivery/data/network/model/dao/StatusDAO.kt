/*
 * Maps the rider status response to the core Status entity. It translates the status string into a
 * RiderStatus and the registration timestamp into a local clock time, while the duration fields
 * pass through as given.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.core.entity.Status
import com.lanrevan.superdelivery.data.network.model.MappableDAO

import java.text.SimpleDateFormat
import java.util.TimeZone

import com.google.gson.annotations.SerializedName

data class StatusDAO(
    @SerializedName("statusType")
    val checkInStatus: String,
    @SerializedName("registerDate")
    val registerDate: String?,
    @SerializedName("registerLocation")
    val locationDataDAO: LocationDataDAO?,
    @SerializedName("checkInDuration")
    val checkInDuration: Long?,
    @SerializedName("availableDuration")
    val availableDuration: Long?
) : MappableDAO<Status> {
    override fun map(): Status {
        // Status names are matched exactly and case-sensitively, and any unrecognised string
        // yields RiderStatus.None, just as "None" does.
        return Status(
            riderStatus =  when(checkInStatus) {
                "SystematicTooLateCheckIn" -> RiderStatus.SystematicTooLateCheckIn
                "CheckIn" -> RiderStatus.CheckIn
                "ManualCheckout" -> RiderStatus.ManualCheckout
                "SystematicTooLateExit" -> RiderStatus.SystematicTooLateExit
                "Busy" -> RiderStatus.Busy
                "None" -> RiderStatus.None
                "Unavailable" -> RiderStatus.Unavailable
                "Available" -> RiderStatus.Available
                else -> RiderStatus.None
            },

            when (registerDate) {
                // A missing date stays null, while a date that fails to parse becomes an empty
                // string, so callers can tell the two cases apart.
                null -> { null }

                // Converts the UTC timestamp to local "HH:mm"; unparsable values become empty
                else -> try {
                    // Both formatters are created on every call, so no SimpleDateFormat instance
                    // is shared between calls; for example, 14:30:00 UTC is shown as 17:30 on a
                    // device whose default zone is UTC+3.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    val outputSdf = SimpleDateFormat("HH:mm")
                    outputSdf.timeZone = TimeZone.getDefault()
                    val gmt = sdf.parse(registerDate)
                    outputSdf.format(gmt)
                } catch (e: Exception) {
                    ""
                }
            },

            checkInDuration = checkInDuration,
            availableDuration = availableDuration
        )
    }
}
