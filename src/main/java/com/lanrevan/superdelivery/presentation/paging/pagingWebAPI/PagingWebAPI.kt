/*
 * Declares the paging server calls: tied to a Lifecycle, it fetches data, rejects orders and
 * reports progress through state flows.
 */
package com.lanrevan.superdelivery.presentation.paging.pagingWebAPI

import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.flow.StateFlow

interface PagingWebAPI {

  fun initialize(lifecycleOwner: Lifecycle)

  suspend fun getData()

  suspend fun rejectOrder(orderId: String)

  fun getAPIStatus(): StateFlow<PagingWebAPIStatus>

  fun getPagingOrderRejected(): StateFlow<String?>

}
