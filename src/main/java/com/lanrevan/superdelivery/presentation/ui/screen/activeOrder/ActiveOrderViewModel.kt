/*
 * Drives the screen for one active delivery order: it loads the order, follows the rider's
 * location and sends pickup and completion requests to the user repository. From construction on,
 * location updates flow into lastLocation and its LiveData. getOrderById loads the order, and the
 * progress indicator raised in init stays up until both the order and a first location are in.
 * pickUpOrder and doneOrder send the last posted coordinates with their request and, on success,
 * update the shared paging manager's list of active orders. Results reach the UI through LiveData,
 * and failures go to errorToast with either the API message or networkErrorMsg.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.OrderStatus
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.model.Result.ApiError
import com.lanrevan.superdelivery.data.network.model.Result.Data
import com.lanrevan.superdelivery.data.network.model.Result.NetworkError
import com.lanrevan.superdelivery.data.network.model.dao.AcceptOrderDAO
import com.lanrevan.superdelivery.data.network.model.dao.LocationDataDAO
import com.lanrevan.superdelivery.data.network.repository.LocationRepository
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.data.network.repository.location.LocationState
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ActiveOrderViewModel constructor(
    private val userRepository: UserRepository,
    locationRepository: LocationRepository,
    private val riderStatusManager: RiderStatusManager,
    private val networkErrorMsg: String,
    private val pagingManager: PagingManager,
) : BaseViewModel() {
    private val _lastLocationLiveData = MutableLiveData<Location>()
    private val _doneOrderSuccessfulLiveData = MutableLiveData<Boolean>()
    private val _orderStatusLiveData = MutableLiveData<OrderStatus>()
    private val _progressStateLiveData = MutableLiveData<Boolean>()
    private val _retryStateLiveData = MutableLiveData<Unit>()
    private val _pickupResultLiveData = MutableLiveData<Boolean>()
    private val _currentOrderLiveData = MutableLiveData<OrderSummary?>()
    /**
     * Set only when getOrderById gets Data, and never reset, so a later failed fetch does not
     * raise the spinner again through updateLoadingState.
     */
    private var isCurrentOrderReceived = false

    val lastLocationLiveData: LiveData<Location> get() = _lastLocationLiveData
    val doneOrderSuccessfulLiveDataLiveData: LiveData<Boolean> get() = _doneOrderSuccessfulLiveData
    val orderStatusLiveDataDataLiveData: LiveData<OrderStatus> get() = _orderStatusLiveData
    val progressStateLiveData: LiveData<Boolean> get() = _progressStateLiveData
    val retryStateLiveData: LiveData<Unit> get() = _retryStateLiveData
    val pickResultLiveData: LiveData<Boolean> get() = _pickupResultLiveData
    val currentOrderLiveData: LiveData<OrderSummary?> get() = _currentOrderLiveData

    var currentOrder: OrderSummary? = null
    var lastLocation: Location? = null

    /**
     * Raises the spinner before any data arrives. Both location states are handled the same way,
     * so a cached last location counts toward ending the initial load just as a fresh fix does.
     */
    init {
        _progressStateLiveData.postValue(true)
        locationRepository.locationState.onEach {
            when (it) {
                is LocationState.CurrentLocation -> updateLastLocation(it.location)
                is LocationState.LastLocation -> updateLastLocation(it.location)
            }
        }.launchIn(viewModelScope)
    }

    private fun updateLastLocation(location: Location) {
        // This check must run before the assignment. Only the first location can complete the
        // loading condition, so later updates just post the new position.
        val isFirstLocation = lastLocation == null
        lastLocation = location
        _lastLocationLiveData.postValue(location)
        if (isFirstLocation)
            updateLoadingState()
    }

    private fun updateLoadingState() {
        // The initial spinner from init stays up until both the order and a first location have
        // arrived, in either order, or until the order fetch fails.
        if (isCurrentOrderReceived && lastLocation != null)
            _progressStateLiveData.postValue(false)
    }

    fun doneOrder(id: String) {
        // This is read before the request and before deleteActiveOrders runs. A list of exactly
        // one entry means this call finishes the rider's only active order.
        val isLastOrder = pagingManager.activeOrderDataFlow.value.size == 1
        _progressStateLiveData.postValue(true)
        viewModelScope.launch {
            // The coordinates come from the last value posted to lastLocationLiveData, not from
            // the lastLocation field.
            val acceptOrderDao = AcceptOrderDAO(
                location = LocationDataDAO(
                    lastLocationLiveData.value!!.latitude,
                    lastLocationLiveData.value!!.longitude
                )
            )
            when (val result = userRepository.doneOrder(id, acceptOrderDao)) {
                is Data, is Result.Empty -> {
                    if (isLastOrder) {
                        riderStatusManager.setRiderAvailable()
                    }
                    pagingManager.deleteActiveOrders(id)
                    // Posts true only when the completed order was the last one, so an observer
                    // can tell "no orders left" apart from "other orders remain". An error posts
                    // nothing here.
                    _doneOrderSuccessfulLiveData.postValue(isLastOrder)

                }
                is ApiError -> errorToast("${result.msg}")
                is NetworkError -> errorToast(networkErrorMsg)
            }
            // The spinner is cleared after every outcome, and only once the list and rider status
            // updates above have finished.
            _progressStateLiveData.postValue(false)
        }
    }


    fun getOrderById(id: String) {
        viewModelScope.launch {
            _progressStateLiveData.postValue(true)
            // The spinner is turned on inside the coroutine. On Data it is not cleared here;
            // updateLoadingState clears it only if a location has already arrived.
            when (val result = userRepository.getOrderById(id)) {
                is Data -> {
                    // The cast assumes the repository returns an OrderSummary model for this call.
                    currentOrder = result.model as OrderSummary
                    _currentOrderLiveData.postValue(currentOrder)
                    isCurrentOrderReceived = true
                    updateLoadingState()
                }
                is Result.Empty -> {
                    // Empty, ApiError and NetworkError all end the spinner at once and leave
                    // currentOrder unchanged.
                    _progressStateLiveData.postValue(false)
                }
                is ApiError -> {
                    errorToast("${result.msg}")
                    _progressStateLiveData.postValue(false)
                }
                is NetworkError -> {
                    errorToast(networkErrorMsg)
                    _progressStateLiveData.postValue(false)
                }
            }
        }
    }

    fun pickUpOrder(id: String, otp: String? = null) {
        _progressStateLiveData.postValue(true)
        viewModelScope.launch {
            val acceptOrderDao = AcceptOrderDAO(
                location = LocationDataDAO(
                    lastLocationLiveData.value!!.latitude,
                    lastLocationLiveData.value!!.longitude
                ),
                otp
            )
            val result = userRepository.pickedUpOrder(id, acceptOrderDao)
            // Unlike doneOrder, the spinner is cleared before the result is handled.
            _progressStateLiveData.postValue(false)
            when (result) {
                is Data, is Result.Empty -> {
                    // This needs getOrderById to have set currentOrder first. Only the status is
                    // changed on the copy; all other fields are kept.
                    currentOrder = currentOrder!!.copy(orderStatus = OrderStatus.PickedUp)
                    // The active order list is refreshed here, whereas doneOrder deletes the order
                    // from it.
                    pagingManager.updateActiveOrders()
                    _orderStatusLiveData.postValue(OrderStatus.PickedUp)
                    _pickupResultLiveData.postValue(true)
                }
                is ApiError -> {
                    errorToast("${result.msg}")
                    // Every failure posts false, so an observer of pickResultLiveData gets a
                    // result on each attempt, whether it succeeds or fails.
                    _pickupResultLiveData.postValue(false)
                }
                is NetworkError -> {
                    errorToast(networkErrorMsg)
                    _pickupResultLiveData.postValue(false)
                }
            }
        }
    }
}
