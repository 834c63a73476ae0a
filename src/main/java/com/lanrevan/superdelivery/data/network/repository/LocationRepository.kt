/*
 * Sends the rider's position to the user service and publishes location state for observers. The
 * state is a StateFlow that starts at Stop; each emit call replaces the current value, and
 * collectors see only the latest one. Location fixes come from the callers of these methods.
 */
package com.lanrevan.superdelivery.data.network.repository

import android.location.Location
import com.lanrevan.superdelivery.core.util.ModelUtils
import com.lanrevan.superdelivery.data.network.model.dto.RegisterLocationDTO
import com.lanrevan.superdelivery.data.network.model.dto.SendLocationDTO
import com.lanrevan.superdelivery.data.network.repository.location.LocationState
import com.lanrevan.superdelivery.data.network.service.ServiceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LocationRepository constructor(
    private val serviceProvider: ServiceProvider,
    modelUtils: ModelUtils
) : BaseRepository(modelUtils) {

    /**
     * The mutable flow is private and is exposed read-only through locationState, so only this
     * class changes the state.
     */
    private val _locationState = MutableStateFlow<LocationState>(LocationState.Stop)
    val locationState: StateFlow<LocationState> = _locationState

    /**
     * Returns the Result from safeApiCall, so network and API failures arrive as values instead of
     * exceptions. isMock is sent in the hasAccrued field.
     */
    suspend fun sendRiderLocation(
        latitude: Double,
        longitude: Double,
        accuracy: Float,
        isMock: Boolean
    ) = safeApiCall {
        serviceProvider.getUserService().sendRiderLocation(
            SendLocationDTO(
                location = RegisterLocationDTO(
                    latitude = latitude,
                    longitude = longitude
                ),
                accuracy = accuracy,
                hasAccrued = isMock
            )
        )
    }

    suspend fun emitCurrentLocation(location: Location) {
        _locationState.emit(LocationState.CurrentLocation(location))
    }

    suspend fun emitLastLocation(location: Location) {
        _locationState.emit(LocationState.LastLocation(location))
    }

    /**
     * StateFlow skips a value equal to the current one, so repeated Loading or Stop calls do not
     * notify collectors again.
     */
    suspend fun setLoadingLocation() = _locationState.emit(LocationState.Loading)

    suspend fun setStopLocation() = _locationState.emit(LocationState.Stop)
}
