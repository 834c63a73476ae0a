package com.lanrevan.superdelivery.presentation.paging.activeOrderDataHolder

import com.lanrevan.superdelivery.core.entity.OrderSummary

import kotlinx.coroutines.flow.StateFlow

interface ActiveOrderDataHolder {
    /**
     * The suspend functions hand their result back either directly or through the continuation.
     */
    suspend fun addOrUpdateItem(orderSummary: OrderSummary)

    suspend fun deleteItem(str: String)

    val dataFlow: StateFlow<List<OrderSummary>>

    suspend fun getItem(str: String): OrderSummary

    suspend fun removeAllData()

    suspend fun replicateData(list: List<OrderSummary>)
}
