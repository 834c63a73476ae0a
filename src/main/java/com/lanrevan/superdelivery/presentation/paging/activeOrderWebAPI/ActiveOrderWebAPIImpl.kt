/*
 * Tracks the state of fetching active orders as a StateFlow that starts at Stop and moves through
 * Waiting, OK, Error and Retry. initialize must be called first: it registers this object with a
 * Lifecycle and keeps it, and getData launches its work in that Lifecycle's coroutine scope.
 * Before initialize or after onDestroy, a call does nothing. Each failed fetch emits Error, then
 * Retry, and after five seconds fetches again. This repeats until a success, an empty result or
 * the end of the lifecycle.
 */
package com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.data.network.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Activeオーダーの WebAPI の状態管理実装クラス
class ActiveOrderWebAPIImpl(private val repository: ActiveOrderWebAPIRepository): ActiveOrderWebAPI,
DefaultLifecycleObserver {
    // 受け取った lifecycleOwner を利用し必要なタイミングで onDestroy()
    // function などをコールする
    private var lifecycleOwner: Lifecycle? = null
    /**
     * As a StateFlow this holds only the latest status, so a slow collector may never see Error
     * when Retry follows at once.
     */
    private val pagingWebAPISStatus = MutableStateFlow<ActiveOrderWebAPIStatus>(ActiveOrderWebAPIStatus.Stop)

    override fun initialize(lifecycleOwner: Lifecycle) {
        lifecycleOwner.addObserver(this)
        this.lifecycleOwner = lifecycleOwner
    }

    // WebAPI を再度取得するためのfunction
    private suspend fun handleRetrying() {
        pagingWebAPISStatus.emit(ActiveOrderWebAPIStatus.Retry)
        // Retry stays visible for 5000 ms, then getData launches a fresh coroutine and this one
        // ends.
        delay(5000)
        getData()
    }

    // オーダをレポジトリから取得するfunction
    override suspend fun getData() {
        // getData returns as soon as the coroutine is launched, without waiting for the fetch; a
        // null lifecycle skips the launch entirely.
        lifecycleOwner?.coroutineScope?.launch(Dispatchers.Default) {
            pagingWebAPISStatus.emit(ActiveOrderWebAPIStatus.Waiting)
            when (val result = repository.getOrders()) {
                is Result.ApiError -> {
                    pagingWebAPISStatus.emit(ActiveOrderWebAPIStatus.Error)
                    handleRetrying()
                }
                is Result.Data -> {
                    val orderSummaries = result.model.items
                    pagingWebAPISStatus.emit(ActiveOrderWebAPIStatus.OK(orderSummaries))
                }
                is Result.NetworkError -> {
                    pagingWebAPISStatus.emit(ActiveOrderWebAPIStatus.Error)
                    handleRetrying()
                }
                is Result.Empty -> {
                    // An empty response counts as success with no orders, so no retry follows.
                    pagingWebAPISStatus.emit(ActiveOrderWebAPIStatus.OK(ArrayList<OrderSummary>()))
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // With the reference cleared, any later getData call, including one from a pending retry,
        // launches nothing.
        lifecycleOwner = null
        super.onDestroy(owner)
    }

    // 状態 stateFlow を提供するfunction
    override fun getAPIStatus(): StateFlow<ActiveOrderWebAPIStatus> {
        return pagingWebAPISStatus
    }
}
