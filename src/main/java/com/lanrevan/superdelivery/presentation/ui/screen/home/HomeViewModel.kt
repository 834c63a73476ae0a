/*
 * Backs the rider's home screen. At construction it loads the profile and starts collecting
 * location updates and four RiderStatusManager flows, copying each value into LiveData for the UI.
 * The four status actions pass the most recently cached location to the manager. checkStatus
 * fetches the assigned zone and, once it has one, asks the manager to refresh the rider status;
 * some failures make it retry itself after five seconds. Every collector and request runs in
 * viewModelScope, so all of them stop when the view model is cleared.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.home

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrevan.superdelivery.core.entity.Profile
import com.lanrevan.superdelivery.core.entity.Status
import com.lanrevan.superdelivery.core.entity.Zone
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.repository.LocationRepository
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.data.network.repository.location.LocationState
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusState
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel
import androidx.lifecycle.viewModelScope as viewScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * networkErrorMsg is the toast text used only when the profile request fails with a network error.
 */
class HomeViewModel(
    private val userRepository: UserRepository,
    locationRepository: LocationRepository,
    private val riderStatusManager: RiderStatusManager,
    private val networkErrorMsg: String
) : BaseViewModel() {

    /**
     * Holds the zone from the last successful checkStatus or from setCurrentZone, and is null
     * before either.
     */
    private var currentZone: Zone? = null
    /**
     * Written both by location updates and by setLastLocation; the four status actions read it.
     */
    private var lastLocation: Location? = null

    private val profileLiveData = MutableLiveData<Profile>()
    private val riderStatusState = MutableLiveData<RiderStatusState>()
    private val statusLiveData = MutableLiveData<Status>()
    private val checkInTimerLiveData = MutableLiveData<String>()
    private val zoneNotAvailableLiveData = MutableLiveData<Unit>()
    private val lastLocationLiveData = MutableLiveData<Location>()
    private val zoneLiveData = MutableLiveData<Zone?>()
    private val progressLiveData = MutableLiveData<Boolean>()
    /**
     * Declared nullable, but the collector below only ever posts non-null messages.
     */
    private val riderStatusErrorMessage = MutableLiveData<String?>()

    init {
        // Get profile
        getProfile()

        // Current and last-known fixes are handled the same way, so whichever arrives latest
        // becomes the cached location.
        locationRepository.locationState
            .onEach { locationState ->
                when (locationState) {
                    is LocationState.CurrentLocation -> {
                        updateLastLocation(locationState.location)
                    }

                    is LocationState.LastLocation -> {
                        updateLastLocation(locationState.location)
                    }
                }
            }
            .launchIn(viewScope)

        riderStatusManager.riderStatus
            .onEach {
                statusLiveData.postValue(it)
            }
            .launchIn(viewScope)

        riderStatusManager.checkInTimer
            .onEach {
                checkInTimerLiveData.postValue(it)
            }
            .launchIn(viewScope)

        riderStatusManager.riderStatusState
            .onEach {
                riderStatusState.postValue(it)
            }
            .launchIn(viewScope)

        riderStatusManager.riderStatusErrorMessage
            .onEach {
                // Only the pair's first element is used; a null first element is skipped, so
                // observers keep seeing the previous message.
                it.first?.let { riderStatusErrorMessage.postValue(it) }
            }
            .launchIn(viewScope)
    }

    /**
     * The field is set immediately, but postValue reaches observers later on the main thread, so
     * the field can be ahead of the LiveData for a moment.
     */
    private fun updateLastLocation(lastLocation: Location) {
        this.lastLocation = lastLocation
        lastLocationLiveData.postValue(lastLocation)
    }

    /**
     * Does nothing if no location has arrived yet; the same holds for checkIn, checkOut and
     * unavailable.
     */
    fun available() {
        lastLocation?.let {
            riderStatusManager.available(it)
        }
    }

    fun checkIn() {
        lastLocation?.let {
            riderStatusManager.checkIn(it)
        }
    }

    fun checkOut() {
        lastLocation?.let {
            riderStatusManager.checkOut(it)
        }
    }

    fun unavailable() {
        lastLocation?.let {
            riderStatusManager.unavailable(it)
        }
    }


    /**
     * Waits 5000 ms and runs checkStatus again. checkStatus can call this again, so failures keep
     * retrying every five seconds until a Data, Empty or 404 result arrives.
     */
    private fun setupRetry() {
        viewScope.launch {
            delay(5000)
            checkStatus()
        }
    }

    fun checkStatus() {
        viewScope.launch {
            // Only Data, Empty and 404 clear the progress flag, so it stays true through every
            // retry.
            progressLiveData.postValue(true)
            when (val result = userRepository.getAssignedZone()) {
                is Result.Data -> {
                    currentZone = result.model
                    zoneLiveData.postValue(currentZone)
                    // The status refresh is requested only after the zone has been stored and
                    // posted.
                    riderStatusManager.updateRiderStatus()
                    progressLiveData.postValue(false)
                }

                is Result.Empty -> {
                    errorToast(result.msg.toString())
                    progressLiveData.postValue(false)
                }

                is Result.ApiError -> {
                    // A 404 is treated as final: it signals that no zone is available and does not
                    // retry. Any other code shows a toast and schedules a retry.
                    if (result.code == 404) {
                        zoneNotAvailableLiveData.postValue(Unit)
                        progressLiveData.postValue(false)
                    } else {
                        errorToast(result.msg.toString())
                        setupRetry()
                    }
                }

                is Result.NetworkError -> {
                    // Network failures retry without showing a toast.
                    setupRetry()
                }
            }
        }
    }

    fun getCheckInTimerLiveData(): LiveData<String> = checkInTimerLiveData

    fun getCurrentZone() = currentZone

    fun getLastLocation() = lastLocation

    fun getLastLocationLiveData(): LiveData<Location> = lastLocationLiveData

    /**
     * Called once from init. Unlike checkStatus, every failure here only shows a toast and is
     * never retried.
     */
    fun getProfile() {
        viewScope.launch {
            when (val result = userRepository.getProfile()) {
                is Result.Data -> profileLiveData.postValue(result.model)

                is Result.Empty -> errorToast(result.msg.toString())

                is Result.ApiError -> errorToast(result.msg.toString())

                is Result.NetworkError -> errorToast(networkErrorMsg)
            }
        }
    }

    fun getProfileLiveData(): LiveData<Profile> = profileLiveData

    fun getProgressLiveData(): LiveData<Boolean> = progressLiveData

    fun getRiderStatusErrorMessage(): LiveData<String?> = riderStatusErrorMessage

    fun getRiderStatusStateLiveData(): LiveData<RiderStatusState> = riderStatusState

    fun getStatusLiveData(): LiveData<Status> = statusLiveData

    fun getZoneLiveData(): LiveData<Zone?> = zoneLiveData

    fun getZoneNotAvailableLiveData(): LiveData<Unit> = zoneNotAvailableLiveData

    /**
     * Changes only the field; zoneLiveData observers are not notified.
     */
    fun setCurrentZone(currentZone: Zone?) {
        this.currentZone = currentZone
    }

    /**
     * Changes only the field; lastLocationLiveData is not updated.
     */
    fun setLastLocation(lastLocation: Location?) {
        this.lastLocation = lastLocation
    }
}
