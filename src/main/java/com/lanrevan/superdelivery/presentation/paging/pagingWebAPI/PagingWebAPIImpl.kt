/*
 * Runs order fetching and order rejection on the IO dispatcher of a registered lifecycle's
 * coroutine scope, and publishes the outcomes through two state flows. initialize must be called
 * first. Before that, and after onDestroy clears the stored lifecycle, getData and rejectOrder
 * launch nothing. Failed fetches and network-failed rejections retry after five seconds by calling
 * the public method again.
 */
package com.lanrevan.superdelivery.presentation.paging.pagingWebAPI

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.lanrevan.superdelivery.data.network.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PagingWebAPIImpl (private val repository: PagingWebAPIRepository) : PagingWebAPI, DefaultLifecycleObserver
{
    private var lifecycleOwner: Lifecycle? = null
    // Starts as Stop. Each fetch sets Waiting, then either Error or OK with the items; an Empty
    // result gives OK with an empty list.
    private val pagingWebAPISStatus = MutableStateFlow<PagingWebAPIStatus>(PagingWebAPIStatus.Stop)
    // Holds the last order id whose reject call returned. A StateFlow skips equal values, so
    // rejecting the same id twice in a row is not re-emitted to collectors.
    private val pagingOrderRejected = MutableStateFlow<String?>(null)

    override suspend fun getData() {

       // The safe calls mean nothing launches without an initialized, undestroyed lifecycle.
       lifecycleOwner?.coroutineScope?.launch(Dispatchers.IO) {

           pagingWebAPISStatus.emit(PagingWebAPIStatus.Waiting)
           when (val result = repository.getOrders()) {

               is Result.ApiError -> {
                   pagingWebAPISStatus.emit(PagingWebAPIStatus.Error)
                   // The retry launches a new coroutine through getData.
                   handleRetrying()
               }
               is Result.NetworkError -> {
                   pagingWebAPISStatus.emit(PagingWebAPIStatus.Error)
                   handleRetrying()
               }
               is Result.Empty -> pagingWebAPISStatus.emit(PagingWebAPIStatus.OK(arrayListOf()))
               is Result.Data -> pagingWebAPISStatus.emit(PagingWebAPIStatus.OK(result.model.items))
           }
       }
    }

    override suspend fun rejectOrder(orderId: String)
    {
        lifecycleOwner?.coroutineScope?.launch(Dispatchers.IO) {

            when (repository.rejectOrder(orderId).result)
            {
                is Result.ApiError -> pagingOrderRejected.emit(orderId)
                is Result.NetworkError -> {
                    // The id is emitted before the retry, so collectors see it even on a network
                    // failure.
                    pagingOrderRejected.emit(orderId)
                    handleRejectOrderRetrying(orderId)
                }
                is Result.Data -> pagingOrderRejected.emit(orderId)
                is Result.Empty -> pagingOrderRejected.emit(orderId)
            }
        }
    }

    override fun getAPIStatus(): StateFlow<PagingWebAPIStatus> = pagingWebAPISStatus

    override fun getPagingOrderRejected(): StateFlow<String?> = pagingOrderRejected


    override fun initialize(lifecycleOwner: Lifecycle) {

        lifecycleOwner.addObserver(this)
        this.lifecycleOwner = lifecycleOwner
    }

    override fun onDestroy(owner: LifecycleOwner) {

        // Once cleared, later calls, including pending retries, launch nothing.
        lifecycleOwner = null
        super.onDestroy(owner)
    }

    private suspend fun handleRetrying()
    {
        delay(5000L)
        getData()
    }

    private suspend fun handleRejectOrderRetrying(orderId: String)
    {
        delay(5000L)
        rejectOrder(orderId)
    }
}
