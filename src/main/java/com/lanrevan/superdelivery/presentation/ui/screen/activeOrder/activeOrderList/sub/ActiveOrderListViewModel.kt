/*
 * Turns the paging manager's flows into state for the active order screen. Each active order
 * emission is wrapped in an ItemContainer and posted to currentOrderLiveData, and each paging
 * state is mapped to a UiState passed to uiState. All three collections start in init and run in
 * viewModelScope, so they stop when the ViewModel is cleared.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.sub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.ItemContainer
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingState
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModelState
import com.lanrevan.superdelivery.presentation.ui.architecture.UiState
import android.util.Log
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ActiveOrderListViewModel(
    pagingManager: PagingManager,
    statisticsAndOngoingOrderManager: StatisticsAndOngoingOrderManager
) : BaseViewModelState() {

    /**
     * Written only through postValue from the flow, so it can be set off the main thread; the
     * screen reads currentOrderLiveData, which exposes it without write access.
     */
    private val mutableCurrentOrderLiveData = MutableLiveData<ItemContainer<OrderSummary>>()
    val currentOrderLiveData: LiveData<ItemContainer<OrderSummary>>
        get() = mutableCurrentOrderLiveData

    init {
        // Each emission is wrapped in a new ItemContainer; if several arrive before the main
        // thread runs, postValue delivers only the latest.
        pagingManager
            .activeOrderDataFlow
            .onEach { mutableCurrentOrderLiveData.postValue(ItemContainer(it)) }
            .launchIn(viewModelScope)

        pagingManager
            .pagingState
            .onEach {
                // Only Connected shows data; every other state, including Stop and Error, is shown
                // as Loading. PagingState is a Java class, so the when needs an else, and a new
                // PagingState case falls to Loading unless it is mapped here.
                uiState(
                    when (it) {
                        is PagingState.NewOrder -> UiState.Loading
                        is PagingState.Connecting -> UiState.Loading
                        is PagingState.Reconnecting -> UiState.Loading
                        is PagingState.Connected -> UiState.Data
                        is PagingState.Stop -> UiState.Loading
                        is PagingState.Error -> UiState.Loading
                        else -> UiState.Loading
                    }
                )
            }
            .launchIn(viewModelScope)

        // Values from this manager are only written to the error log; nothing reaches LiveData or
        // uiState.
        statisticsAndOngoingOrderManager
            .data
            .onEach { Log.e("ghghghghgh", ": $it") }
            .launchIn(viewModelScope)
    }
}
