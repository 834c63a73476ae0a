/*
 * Order paging: initialize ties it to a LifecycleService and a rider-status flow. The suspend
 * functions refresh, delete or reject orders by id. The flows publish orders, active orders,
 * paging state and count.
 */
package com.lanrevan.superdelivery.presentation.paging.pagingManager

import androidx.lifecycle.LifecycleService

import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.core.entity.Status

import kotlinx.coroutines.flow.StateFlow

interface PagingManager {

  fun initialize(
          lifecycleOwner: LifecycleService,
          riderStatusFlow: StateFlow<Status>
  )

  suspend fun updateActiveOrders()

  suspend fun deleteActiveOrders(orderId: String)

  suspend fun rejectOrder(orderId: String)

  val dataFlow: StateFlow<List<OrderSummary>>

  val activeOrderDataFlow: StateFlow<List<OrderSummary>>

  val pagingState: StateFlow<PagingState>

  val pagingCurrentOrderCount: StateFlow<Int>
}
