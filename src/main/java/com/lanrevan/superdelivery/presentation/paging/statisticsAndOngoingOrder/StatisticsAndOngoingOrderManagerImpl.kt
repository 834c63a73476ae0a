/*
 * Merges the rider status, the paging connection state and the repository state into one loading
 * state, and routes paged data into a data holder. initial must run before anything is emitted: it
 * initialises the holder and the repository with the caller's scope, then launches every collector
 * in that same scope. Active orders from the paging manager and pages from the repository both
 * flow into the holder, and getData exposes the holder's list. Whenever the paging state or the
 * repository state changes, the loading state is recomputed by reading the current value of the
 * other one.
 */
package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder

import com.lanrevan.superdelivery.core.entity.OrderLimitationCountConfig
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.core.entity.isActiveMode
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingState
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.dataHolder.StatisticsAndOngoingOrderDataHolder
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.statisticsAndOngoingOrderRepository.StatisticsAndOngoingOrderRepository
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.statisticsAndOngoingOrderRepository.StatisticsAndOngoingOrderRepositoryState
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StatisticsAndOngoingOrderManagerImpl(
    private val statisticsAndOngoingOrderRepository: StatisticsAndOngoingOrderRepository,
    private val statisticsAndOngoingOrderDataHolder: StatisticsAndOngoingOrderDataHolder,
    private val pagingManager: PagingManager,
    private val riderStatusManager: RiderStatusManager,
) : StatisticsAndOngoingOrderManager {

    /**
     * Starts as Loading, so observers see Loading until the first paging or repository state
     * arrives.
     */
    private val loadingDataFlow =
        MutableStateFlow<StatisticsAndOngoingOrderManagerState>(StatisticsAndOngoingOrderManagerState.Loading)

    /**
     * Hands out the mutable flow itself, so callers can also emit into it.
     */
    override fun getLoadingState(): MutableStateFlow<StatisticsAndOngoingOrderManagerState> =
        loadingDataFlow

    override fun initial(
        coroutineScope: CoroutineScope,
        orderLimitationCountConfig: OrderLimitationCountConfig
    ) {
        // The holder and repository are initialised before the collectors below are launched, so
        // those collectors never act on uninitialised objects.
        statisticsAndOngoingOrderDataHolder.initial(coroutineScope, orderLimitationCountConfig)
        statisticsAndOngoingOrderRepository.initial(coroutineScope)

        // Only the Unavailable status triggers a refresh here; every other status is ignored by
        // this collector.
        riderStatusManager
            .riderStatus.onEach { riderStatus ->
                // When the rider is unavailable, refresh the data
                if (riderStatus.riderStatus == RiderStatus.Unavailable) {
                    statisticsAndOngoingOrderRepository.updateData()
                }
            }
            .launchIn(coroutineScope)

        // Each active-order emission is passed to the holder first, and only then is a repository
        // refresh requested.
        pagingManager.activeOrderDataFlow.onEach {
            statisticsAndOngoingOrderDataHolder.updateData(it)
            statisticsAndOngoingOrderRepository.updateData()
        }.launchIn(coroutineScope)

        // Connecting, Error, Reconnecting and Stop force Loading whatever the repository reports.
        // Every other paging state defers to the repository's current value.
        pagingManager.pagingState.onEach {
            when (it) {
                PagingState.Connecting,
                PagingState.Error,
                PagingState.Reconnecting,
                PagingState.Stop -> {
                    loadingDataFlow.emit(StatisticsAndOngoingOrderManagerState.Loading)
                }

                else -> {
                    // Repository Ok maps to Ok and Loading maps to Loading. Any other value maps
                    // to NextPageLoading. This branch does not check the rider's mode.
                    if (statisticsAndOngoingOrderRepository.statisticsAndOngoingOrderRepositoryState.value == StatisticsAndOngoingOrderRepositoryState.Ok) {
                        loadingDataFlow.emit(StatisticsAndOngoingOrderManagerState.Ok)
                    } else if (statisticsAndOngoingOrderRepository.statisticsAndOngoingOrderRepositoryState.value == StatisticsAndOngoingOrderRepositoryState.Loading) {
                        loadingDataFlow.emit(StatisticsAndOngoingOrderManagerState.Loading)
                    } else {
                        loadingDataFlow.emit(StatisticsAndOngoingOrderManagerState.NextPageLoading)
                    }
                }
            }
        }.launchIn(coroutineScope)

        statisticsAndOngoingOrderRepository.statisticsAndOngoingOrderRepositoryState.onEach {
            when (it) {
                StatisticsAndOngoingOrderRepositoryState.Loading -> {
                    loadingDataFlow.emit(StatisticsAndOngoingOrderManagerState.Loading)
                }

                StatisticsAndOngoingOrderRepositoryState.NextPageLoading -> {
                    loadingDataFlow.emit(StatisticsAndOngoingOrderManagerState.NextPageLoading)
                }

                // For example, an active rider with paging Reconnecting and repository Ok gets
                // Loading. When paging later becomes Connected, the paging collector above reads
                // repository Ok and emits Ok.
                StatisticsAndOngoingOrderRepositoryState.Ok -> {
                    // In active mode, Ok is only reported while the paging connection is up
                    if (riderStatusManager.riderStatus.value.riderStatus.isActiveMode()) {
                        // Connected or a new order arrived: Ok, otherwise keep Loading
                        if (pagingManager.pagingState.value == PagingState.Connected ||
                            pagingManager.pagingState.value is PagingState.NewOrder
                        ) {
                            loadingDataFlow.emit(StatisticsAndOngoingOrderManagerState.Ok)
                        } else {
                            loadingDataFlow.emit(StatisticsAndOngoingOrderManagerState.Loading)
                        }
                    } else {
                        // If the rider is not active mode, we will set the state to Ok
                        loadingDataFlow.emit(StatisticsAndOngoingOrderManagerState.Ok)
                    }
                }
            }
        }.launchIn(coroutineScope)

        // The repository emits pairs, and the holder's flag is true only when the pair's second
        // value is 0.
        statisticsAndOngoingOrderRepository.dataFlow.onEach {
            statisticsAndOngoingOrderDataHolder.updateData(it.first, it.second == 0)
        }.launchIn(coroutineScope)
    }

    /**
     * Clears only the holder. The repository and the loading state keep their current values.
     */
    override fun clearAllData() {
        statisticsAndOngoingOrderDataHolder.clearAllData()
    }

    override fun getData(): StateFlow<List<StatisticsAndOngoingOrder>> =
        statisticsAndOngoingOrderDataHolder.data

    /**
     * The requested page reaches the holder through the dataFlow collector set up in initial.
     */
    override fun nextPage() {
        statisticsAndOngoingOrderRepository.nextPage()
    }
}
