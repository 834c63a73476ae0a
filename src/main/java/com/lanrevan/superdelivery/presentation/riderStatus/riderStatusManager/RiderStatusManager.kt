/*
 * Declares the rider status contract: commands that move the rider between statuses, StateFlows
 * holding the current Status and the request state, and plain Flows for error messages and the
 * check-in timer's text.
 */
package com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager

import android.location.Location

import com.lanrevan.superdelivery.core.entity.RiderStatusChanged
import com.lanrevan.superdelivery.core.entity.Status

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Most status changes take the current Location. Only busy and setRiderAvailable are called
 * without one.
 */
interface RiderStatusManager {
    fun available(location: Location)

    fun busy()

    fun checkIn(location: Location)

    fun checkOut(location: Location)

    fun unavailable(location: Location)

    fun setRiderAvailable()

    val checkInTimer: Flow<String>

    suspend fun none()

    val riderStatus: StateFlow<Status>

    fun updateRiderStatus()

    val riderStatusState: StateFlow<RiderStatusState>

    val riderStatusErrorMessage: Flow<Pair<String?, Long>>

    /**
     * Suspends, like none, while every other status command here is a plain call, so callers need
     * a coroutine.
     */
    suspend fun changeRiderStatusFromWebSocket(riderStatusChanged: RiderStatusChanged)
}
