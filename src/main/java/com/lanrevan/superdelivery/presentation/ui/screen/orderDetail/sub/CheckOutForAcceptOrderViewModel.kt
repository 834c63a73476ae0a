/*
 * Keeps the rider's most recent location from the location repository and uses it to move the
 * rider status through check-out and back to Available. checkOut sends a check-out request with
 * that location. The riderStatus collector answers a ManualCheckout status by requesting Available
 * with the same location. Reaching Available posts a Unit event that the dialog observes. Both
 * flows are collected in viewModelScope, so they stop when the view model is cleared.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.sub

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.data.network.repository.LocationRepository
import com.lanrevan.superdelivery.data.network.repository.location.LocationState
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseDialogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CheckOutForAcceptOrderViewModel(
    private val riderStatusManager: RiderStatusManager,
    locationRepository: LocationRepository
) : BaseDialogViewModel() {

    private val _changeStatusOkLiveData = MutableLiveData<Unit>()
    val changeStatusOkLiveData: LiveData<Unit> get() = _changeStatusOkLiveData

    private var lastLocation: Location? = null

    init {
        // Current and last-known location states both overwrite the same field, so whichever
        // arrives latest is the one used.
        locationRepository.locationState.onEach {
            when (it) {
                is LocationState.CurrentLocation -> updateLastLocation(it.location)
                is LocationState.LastLocation -> updateLastLocation(it.location)
            }

        }.launchIn(viewModelScope)

        // A ManualCheckout status is answered by requesting Available with the stored location,
        // when one has been received, and reaching Available signals the dialog.
        riderStatusManager.riderStatus.onEach {
            if (it.riderStatus == RiderStatus.ManualCheckout) {
                lastLocation?.let { location -> riderStatusManager.available(location) }
            }
            if (it.riderStatus == RiderStatus.Available)
                _changeStatusOkLiveData.postValue(Unit)
        }.launchIn(viewModelScope)
    }

    /**
     * Does nothing until a location has arrived. The request runs on the IO dispatcher, and its
     * outcome is seen only through the riderStatus collector in init.
     */
    fun checkOut() {
        lastLocation?.let {
            viewModelScope.launch(Dispatchers.IO) {
                riderStatusManager.checkOut(it)
            }
        }
    }

    private fun updateLastLocation(lastLocation: Location) {
        this.lastLocation = lastLocation
    }
}
