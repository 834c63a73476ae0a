/*
 * Loads delivered-order statistics from the user repository in pages of ten. Each page is
 * published with its offset on one state flow, and the load status is published on another.
 * initial must receive a scope before updateData or nextPage, because every request is launched in
 * that scope. updateData starts again from offset zero. nextPage fetches only while
 * waitingToCallApi is clear, and API and network errors retry after five seconds.
 */
package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.statisticsAndOngoingOrderRepository

import com.lanrevan.superdelivery.core.entity.StatisticsDeliveredHistory
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StatisticsAndOngoingOrderRepositoryImpl(
    private val userRepository: UserRepository,
) : StatisticsAndOngoingOrderRepository {

    /**
     * Cleared only after a full page arrives, so a short page or a pending retry stops nextPage
     * from starting another request.
     */
    private var waitingToCallApi: Boolean = false
    private lateinit var coroutineScope: CoroutineScope
    private val count = 10
    private val mutableDataFlow: MutableStateFlow<Pair<StatisticsDeliveredHistory, Int>> =
        MutableStateFlow(Pair(StatisticsDeliveredHistory.default, count))
    private val mutableLoadingDataFlow =
        MutableStateFlow<StatisticsAndOngoingOrderRepositoryState>(StatisticsAndOngoingOrderRepositoryState.Loading)
    override fun getDataFlow(): StateFlow<Pair<StatisticsDeliveredHistory, Int>> = mutableDataFlow
    override fun getStatisticsAndOngoingOrderRepositoryState() = mutableLoadingDataFlow
    private var offset = 0
    /**
     * Parent of each request job, so cancelChildren stops the running request without cancelling
     * the caller's scope.
     */
    private val supervisorJob = SupervisorJob()

    override fun initial(
        coroutineScope: CoroutineScope
    ) {
        this.coroutineScope = coroutineScope
    }

    override fun updateData() {
        waitingToCallApi = true
        offset = 0
        callApi()
    }

    override fun nextPage() {
        if (!waitingToCallApi) {
            waitingToCallApi = true
            callApi()
        }
    }

    private fun callApi() {
        // Only the newest request can emit: updateData during a page load drops that load.
        supervisorJob.cancelChildren()
        coroutineScope.launch(supervisorJob) {
            if (offset == 0) {
                mutableLoadingDataFlow.emit(StatisticsAndOngoingOrderRepositoryState.Loading)
            } else {
                mutableLoadingDataFlow.emit(StatisticsAndOngoingOrderRepositoryState.NextPageLoading)
            }
            when (val result =
                userRepository.getStatisticsDeliveredHistory(offset, count)) {
                is Result.Data -> {
                    if (!isActive) {
                        return@launch
                    }
                    // Offset 0 marks a fresh first page, and any other offset marks a page to
                    // append.
                    mutableDataFlow.emit(Pair(result.model, offset))
                    mutableLoadingDataFlow.emit(StatisticsAndOngoingOrderRepositoryState.Ok)
                    // For example, 7 items at offset 20 leave offset at 20 and nextPage blocked.
                    if (result.model.dailyDeliveredOrders.size >= count) {
                        offset += count
                        waitingToCallApi = false
                    }
                }

                is Result.ApiError -> {
                    // todo handle
                    setRetry()
                }

                is Result.NetworkError -> {
                    // a request cancelled by a newer call is not retried
                    if (result.e.message == "StandaloneCoroutine was cancelled") {
                        return@launch
                    }
                    setRetry()
                }

                is Result.Empty -> {
                    // todo handle
                }

                else -> Unit
            }
        }
    }

    private fun setRetry() {
        coroutineScope.launch {
            // This retry runs in the caller's scope, not under supervisorJob, so a later
            // updateData does not cancel it.
            delay(5000)
            callApi()
        }
    }
}
