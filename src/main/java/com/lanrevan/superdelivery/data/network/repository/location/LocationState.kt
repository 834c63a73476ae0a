package com.lanrevan.superdelivery.data.network.repository.location

import android.location.Location

/**
 * State of the rider's location. Not sealed: collectors handle only the kinds they need.
 */
abstract class LocationState {
    object Stop : LocationState()
    object Loading : LocationState()
    data class CurrentLocation(val location: Location) : LocationState()
    data class LastLocation(val location: Location) : LocationState()
}
