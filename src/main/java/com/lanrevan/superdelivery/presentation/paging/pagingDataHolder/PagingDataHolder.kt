/*
 * Paged order list: items are read, updated and deleted by orderId, and replicateData takes a
 * whole list. dataFlow and pagingCurrentOrderCount publish the result as state.
 */
package com.lanrevan.superdelivery.presentation.paging.pagingDataHolder

import com.lanrevan.superdelivery.core.entity.OrderSummary

import kotlinx.coroutines.flow.StateFlow

interface PagingDataHolder {

  suspend fun replicateData(
          orderSummaryList: List<OrderSummary>
  )

  suspend fun addOrUpdateItem(item: OrderSummary)

  suspend fun getItem(orderId: String): OrderSummary

  suspend fun deleteItem(orderId: String)

  suspend fun removeAllData()

  val dataFlow: StateFlow<List<OrderSummary>>

  val pagingCurrentOrderCount: StateFlow<Int>
}
