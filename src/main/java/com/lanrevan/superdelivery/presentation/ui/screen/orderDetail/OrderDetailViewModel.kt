/*
 * Backs the order-detail screen by mirroring rider status and device location into LiveData and
 * sending the accept-order request. In init, two flows are collected in viewModelScope.
 * Rider-status emissions feed _riderStatusLiveData, and CurrentLocation or LastLocation states
 * pass through updateLastLocation. acceptOrder takes its coordinates from the latest location in
 * the LiveData and calls the user repository. On success it marks the rider busy and refreshes the
 * active orders before signalling the screen. The fragment observes everything through the getter
 * methods, and one-shot signals use SingleEventLiveData.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.model.dao.AcceptOrderDAO
import com.lanrevan.superdelivery.data.network.model.dao.LocationDataDAO
import com.lanrevan.superdelivery.data.network.repository.LocationRepository
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.data.network.repository.location.LocationState
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel
import com.lanrevan.superdelivery.presentation.ui.architecture.SingleEventLiveData
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class OrderDetailViewModel(
    locationRepository: LocationRepository,
    private val riderStatusManager: RiderStatusManager,
    private val userRepository: UserRepository,
    private val networkErrorMsg : String,
    private val pagingManager : PagingManager
) : BaseViewModel() {

    private var lastLocation: Location? = null
    /**
     * Becomes true on the first location, so _checkedActionLiveData fires only once per ViewModel,
     * however many locations arrive.
     */
    private var isCheckedAction = false

    /**
     * Holds the latest location; acceptOrder builds its request coordinates from this value.
     */
    private val _lastLocationLiveData = MutableLiveData<Location>()
    private val _riderStatusLiveData = MutableLiveData<RiderStatus>()
    private val _acceptOrderSuccessfulLiveData = SingleEventLiveData<Unit>()
    private val _checkedActionLiveData = SingleEventLiveData<Unit>()
    private val _progressStateLiveData = MutableLiveData<Boolean>()

    init {
        riderStatusManager.riderStatus.onEach {
            _riderStatusLiveData.postValue(it.riderStatus )
        }.launchIn(viewModelScope)

        locationRepository.locationState
            .onEach {
                // Any other LocationState is ignored, so the previously stored location stays in
                // place.
                if (it is LocationState.CurrentLocation)
                    updateLastLocation(it.location)
                else if (it is LocationState.LastLocation)
                    updateLastLocation(it.location)
            }
            .launchIn(viewModelScope)
    }

    private fun updateLastLocation(lastLocation: Location) {
        this.lastLocation = lastLocation
        // Every new location is posted to observers, not only the first one.
        this._lastLocationLiveData.postValue(lastLocation)
        if (!isCheckedAction) {
            isCheckedAction = true
            _checkedActionLiveData.postValue(Unit)
        }
    }

    fun acceptOrder(id: String) {
        // Progress is shown before the coroutine starts. It is cleared as soon as a response of
        // any kind arrives.
        _progressStateLiveData.postValue(true)
        viewModelScope.launch {
            val locationDataDAO = LocationDataDAO(
                _lastLocationLiveData.value!!.latitude,
                _lastLocationLiveData.value!!.longitude
            )
            val acceptOrderDAO = AcceptOrderDAO(locationDataDAO)
            // Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared.
            val response = userRepository.acceptOrder(id, acceptOrderDAO)
            _progressStateLiveData.postValue(false)
            // Data and Empty both count as success and run the same three steps: mark the rider
            // busy, refresh active orders, then fire the one-shot success event.
            when (response) {
                is Result.Data -> {
                    riderStatusManager.busy()
                    pagingManager.updateActiveOrders()
                    _acceptOrderSuccessfulLiveData.postValue(Unit)
                }
                is Result.Empty -> {
                    riderStatusManager.busy()
                    pagingManager.updateActiveOrders()
                    _acceptOrderSuccessfulLiveData.postValue(Unit)
                }
                is Result.ApiError ->
                    errorToast(response.msg.toString())
                is Result.NetworkError ->
                     errorToast(networkErrorMsg)
            }
        }
    }

    /**
     * Returned as read-only LiveData so that only this ViewModel can post events.
     */
    fun getAcceptOrderSuccessfulLiveDataLiveData(): LiveData<Unit> {
        return _acceptOrderSuccessfulLiveData
    }

    fun getCheckedActionLiveDataLiveData(): LiveData<Unit> {
        return _checkedActionLiveData
    }

    fun getLastLocationLiveData(): LiveData<Location> {
        return _lastLocationLiveData
    }

    fun getProgressStateLiveData(): LiveData<Boolean> {
        return _progressStateLiveData
    }

    fun getRiderInStatusLiveData(): LiveData<RiderStatus> {
        return _riderStatusLiveData
    }
}
