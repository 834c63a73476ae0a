/*
 * Lets a rider create an order from a code and upload an image file, and reports the outcomes to
 * the UI through LiveData. At construction the view model starts collecting the repository's
 * location flow into a private LiveData, and createOrder reads coordinates from it. Both actions
 * set the loading flag to true before the repository call and to false after it, then branch on
 * the Result variant. Success values go to LiveData, and failures go to errorToast. A created
 * order also marks the rider busy and refreshes the active orders before the UI is notified.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrevan.superdelivery.core.entity.UploadImage
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.model.dao.CreateOrderDAO
import com.lanrevan.superdelivery.data.network.model.dao.LocationDataDAO
import com.lanrevan.superdelivery.data.network.repository.LocationRepository
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.data.network.repository.location.LocationState
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.File

/**
 * networkErrorMsg is the fixed toast text for every NetworkError in both actions; the exception
 * text is never toasted.
 */
class CreateOrderViewModel(
    private val userRepository: UserRepository,
    private val riderStatusManager: RiderStatusManager,
    locationRepository: LocationRepository,
    private val networkErrorMsg: String,
    private val pagingManager: PagingManager
) : BaseViewModel() {
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Keeps the last CurrentLocation only, because other location states do not overwrite it.
     */
    private val locationLiveData = MutableLiveData<Location>()
    private val _uploadImageFailedLiveData = MutableLiveData<String>()
    private val _uploadImageLiveData = MutableLiveData<UploadImage>()
    private val _createOrderLiveData = MutableLiveData<Unit>()

    init {
        // The collection runs in viewModelScope, so it stops when the view model is cleared.
        locationRepository.locationState.onEach { state ->
            if (state is LocationState.CurrentLocation) {
                // postValue applies the value later on the main thread, so a createOrder that runs
                // right after can still read no location and use the fallback.
                locationLiveData.postValue(state.location)
            }
        }.launchIn(viewModelScope)
    }

    fun createOrder(code: String) {
        viewModelScope.launch {
            // Fallback coordinates are used until a location has been received
            val location = locationLiveData.value
            val lat = location?.latitude ?: 35.0
            val lng = locationLiveData.value?.longitude ?: 51.0
            val createOrderDAO = CreateOrderDAO(code, LocationDataDAO(lat, lng))
            loadingLiveData.postValue(true)
            val result = userRepository.createOrder(createOrderDAO)
            loadingLiveData.postValue(false)
            // Data and Empty take the same success path, so an empty body still marks the rider
            // busy and notifies observers.
            when (result.result) {
                is Result.Data -> {
                    riderStatusManager.busy()
                    pagingManager.updateActiveOrders()
                    _createOrderLiveData.postValue(Unit)
                }
                is Result.Empty -> {
                    riderStatusManager.busy()
                    pagingManager.updateActiveOrders()
                    _createOrderLiveData.postValue(Unit)
                }
                is Result.NetworkError -> errorToast(networkErrorMsg)
                is Result.ApiError -> (result.result as Result.ApiError).msg?.let { errorToast(it) }
            }
        }
    }

    fun uploadImage(file: File) {
        viewModelScope.launch {
            loadingLiveData.postValue(true)
            val result = userRepository.uploadImage(file)
            loadingLiveData.postValue(false)
            // Empty and any other variant reach the else branch: only the loading flag changes.
            when (result) {
                is Result.Data -> _uploadImageLiveData.postValue(result.model)
                is Result.ApiError -> {
                    // Observers may receive null here when the API error has no message.
                    _uploadImageFailedLiveData.postValue(result.msg)
                    result.msg?.let { errorToast(it) }
                }
                is Result.NetworkError -> {
                    _uploadImageFailedLiveData.postValue(result.e.message)
                    errorToast(networkErrorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * These accessors hand out the mutable fields typed as read-only LiveData.
     */
    fun createOrderLiveData(): LiveData<Unit> = _createOrderLiveData

    fun uploadImageFailedLiveData(): LiveData<String> = _uploadImageFailedLiveData

    fun uploadImageLiveData(): LiveData<UploadImage> = _uploadImageLiveData
}
