/*
 * Turns the flows of the order, rider-status and paging managers into LiveData for a screen that
 * shows statistics and ongoing orders. The init block starts one collector per flow in
 * viewModelScope, so all of them stop when the ViewModel is cleared. Each collector maps or copies
 * the emitted value with postValue, which means several values posted before the main thread runs
 * reach observers only as the last one. The rider-status flow is collected twice, and its current
 * value can also be read directly.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.core.entity.Status
import com.lanrevan.superdelivery.core.entity.StatusKt.isActiveMode
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManagerState
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StatisticsAndOngoingOrderViewModel(
    private val statisticsAndOngoingOrderManager: StatisticsAndOngoingOrderManager,
    val riderStatusManager: RiderStatusManager,
    pagingManager: PagingManager,
) : BaseViewModel() {

    private val _orderListAvailableLiveData = MutableLiveData<Boolean>()
    private val _pagingCurrentOrderCountLiveData = MutableLiveData<Int>()
    private val _riderInActiveModeLiveData = MutableLiveData<Boolean>()
    private val _allowToAddOrderLiveData = MutableLiveData<Boolean>()
    private val _statisticsAndOngoingOrderManagerState = MutableLiveData<StatisticsAndOngoingOrderManagerState>()
    private val _statisticsAndOngoingOrderLiveData = MutableLiveData<List<StatisticsAndOngoingOrder>>()
    private val _riderStatus = MutableLiveData<RiderStatus>()

    val orderListAvailableLiveData: LiveData<Boolean> = _orderListAvailableLiveData
    val pagingCurrentOrderCountLiveData: LiveData<Int> = _pagingCurrentOrderCountLiveData
    val riderInActiveModeLiveData: LiveData<Boolean> = _riderInActiveModeLiveData
    val allowToAddOrderLiveData: LiveData<Boolean> = _allowToAddOrderLiveData
    val statisticsAndOngoingOrderManagerStateLiveData: LiveData<StatisticsAndOngoingOrderManagerState> = _statisticsAndOngoingOrderManagerState
    val riderStatusLiveData: LiveData<RiderStatus> = _riderStatus
    /**
     * Reads the manager's current flow value directly, so it can be newer than
     * riderStatusLiveData, whose posted value is delivered later on the main thread.
     */
    val currentRiderStatus: RiderStatus
        get() = riderStatusManager.riderStatus.value.riderStatus

    val statisticsAndOngoingOrderLiveData: LiveData<List<StatisticsAndOngoingOrder>> = _statisticsAndOngoingOrderLiveData
    /**
     * Only passes the request to the manager; new pages reach the UI through the data collector
     * below.
     */
    fun nextPage() = statisticsAndOngoingOrderManager.nextPage()

    init {
        /**
         * each time update master list when statistics and ongoing order change
         */
        statisticsAndOngoingOrderManager.data
            .onEach { list ->
                _allowToAddOrderLiveData.postValue(list.any { it is StatisticsAndOngoingOrder.ErrorMessage }.not())
                _statisticsAndOngoingOrderLiveData.postValue(list)
            }
            .launchIn(viewModelScope)

        riderStatusManager.riderStatus
            .onEach {
                // The list counts as available for every status except Busy.
                _orderListAvailableLiveData.postValue(it.riderStatus != RiderStatus.Busy)
                // Whether the status counts as active is left entirely to isActiveMode.
                _riderInActiveModeLiveData.postValue(isActiveMode(it.riderStatus))
            }
            .launchIn(viewModelScope)

        statisticsAndOngoingOrderManager.loadingState
            .onEach {
                _statisticsAndOngoingOrderManagerState.postValue(it)
            }
            .launchIn(viewModelScope)

        pagingManager.pagingCurrentOrderCount
            .onEach {
                _pagingCurrentOrderCountLiveData.postValue(it)
            }.launchIn(viewModelScope)

        // This is a second, independent collector of the same flow, which posts the raw status for
        // observers of riderStatusLiveData.
        riderStatusManager.riderStatus
            .onEach {
                _riderStatus.postValue(it.riderStatus)
            }
            .launchIn(viewModelScope)
    }

}
