/*
 * Gives the order list screen three read-only LiveData streams: the rider status, the paging state
 * and the loaded order summaries. The init block collects each Flow from RiderStatusManager and
 * PagingManager in viewModelScope, so every collection is cancelled when the ViewModel is cleared.
 * Each emission is copied into a private MutableLiveData. The public properties expose those
 * holders without write access.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingState
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OrderListViewModel(
    private val userRepository: UserRepository,
    private val networkErrorMsg: String,
    pagingManager: PagingManager,
    riderStatusManager: RiderStatusManager,
) : BaseViewModel() {

    private val riderStatusLiveData = MutableLiveData<RiderStatus>()

    private val _orderListDataViewLiveData = MutableLiveData<List<OrderSummary>>()

    private val _pagingStateLiveData = MutableLiveData<PagingState>()

    /**
     * Property initializers and init blocks run in the order they are written. The three holders
     * must be declared above this block, or the collectors would reference uninitialized fields.
     */
    init {
        riderStatusManager.riderStatus.onEach {
            // postValue can be called from any thread. If several values arrive before the main
            // thread runs, observers receive only the latest one.
            riderStatusLiveData.postValue(it.riderStatus)
        }.launchIn(viewModelScope)

        pagingManager.pagingState.onEach {
            _pagingStateLiveData.postValue(it)
        }.launchIn(viewModelScope)

        pagingManager.dataFlow.onEach {
            _orderListDataViewLiveData.postValue(it)
        }.launchIn(viewModelScope)
    }

    val orderListDataViewLiveData: LiveData<List<OrderSummary>> = _orderListDataViewLiveData

    val pagingStateLiveData: LiveData<PagingState> = _pagingStateLiveData

    val riderInStatusLiveData: LiveData<RiderStatus> = riderStatusLiveData
}
