/*
 * Loads the statistics once when the ViewModel is created and publishes the result through
 * `statisticsLiveData`, with failures reported as error toasts. While the ViewModel lives, it also
 * collects the paging manager's data flow and logs the detail count of each history order. `isRTL`
 * passes the localization direction on to the screen.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statistics

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.Statistics
import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModelState
import com.lanrevan.superdelivery.presentation.ui.architecture.UiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StatisticsViewModel(
    private val userRepository: UserRepository,
    private val networkErrorMsg: String,
    private val localizationManager: LocalizationManager,
    private val statisticsAndOngoingOrderManager: StatisticsAndOngoingOrderManager
    ) : BaseViewModelState() {
    /**
     * Writable backing field. Outside code sees only the read-only `statisticsLiveData` view of
     * it.
     */
    private val mutableStatisticsLiveData = MutableLiveData<Statistics>()
    val statisticsLiveData: LiveData<Statistics> = mutableStatisticsLiveData
    init {
        getStatistics()
        // Collection runs in `viewModelScope`, so it stops when the ViewModel is cleared.
        statisticsAndOngoingOrderManager.getData().onEach {
            it.forEach {
                if (it is StatisticsAndOngoingOrder.HistoryOrder) {
                    Log.e("hkhkhkhk000000", ": ${it.dailyDeliveredOrderItem.orderDetails.size}")
                }
            }
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            delay(10000)

        }

    }

    /**
     * Sets the Loading state first, then suspends on the repository. A `Data` result is posted to
     * the LiveData. `Empty` and `ApiError` show their own message, and `NetworkError` shows the
     * injected `networkErrorMsg`.
     */
    private fun getStatistics() {
        viewModelScope.launch {
            uiState(UiState.Loading)

            when (val result = userRepository.getStatistics()) {
                is Result.Data -> {
                    // `postValue` delivers the value on the main thread, so it works from whatever
                    // thread the coroutine resumes on.
                    mutableStatisticsLiveData.postValue(result.model)
                }

                is Result.Empty -> {
                    errorToast("${result.msg}")
                }

                is Result.ApiError -> {
                    errorToast("${result.msg}")
                }

                is Result.NetworkError -> {
                    errorToast(networkErrorMsg)
                }
            }
        }

    }
    /**
     * Passed by the caller into `StatisticsView.setData` to choose between the Arabic and English
     * titles.
     */
    fun isRTL() = localizationManager.isRTL()
}
