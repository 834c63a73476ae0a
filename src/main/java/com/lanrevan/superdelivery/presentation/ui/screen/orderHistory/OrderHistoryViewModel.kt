/*
 * Loads the delivered-order history for a date and exposes it to the screen together with a
 * loading flag and the star count. getOrderHistory posts true to the progress stream and then asks
 * the user repository. On data it stores the star count and posts the model. On an empty,
 * API-error or network-error result it shows an error toast instead. It posts false once a result
 * has been handled.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderHistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.OrderDelivered
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel
import kotlinx.coroutines.launch

class OrderHistoryViewModel(
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Read-only view of the star count from the last successful load. It stays 0 until data
     * arrives and keeps its old value when a later load fails.
     */
    val starCurrentCount: Int
        get() = starCount

    private var starCount: Int = 0

    private val _orderDeliveredLiveData = MutableLiveData<OrderDelivered>()
    val orderDeliveredLiveData: LiveData<OrderDelivered> get() = _orderDeliveredLiveData

    private val _progressLiveData = MutableLiveData<Boolean>()
    val progressLiveData: LiveData<Boolean> get() = _progressLiveData

    var year: Int = 0
    var month: Int = 0
    var day: Int = 0


    fun getOrderHistory(date: String) {
        viewModelScope.launch {
            _progressLiveData.postValue(true)
            val result = userRepository.getOrderHistory(date)

            when (result) {
                is Result.Data -> {
                    starCount = result.model.performance.starCount
                    _orderDeliveredLiveData.postValue(result.model)
                }
                is Result.Empty -> errorToast(result.msg.toString())
                is Result.ApiError -> errorToast(result.msg.toString())
                is Result.NetworkError -> errorToast(StringProvider.anErrorOccurred)
            }
            _progressLiveData.postValue(false)
        }
    }
}
