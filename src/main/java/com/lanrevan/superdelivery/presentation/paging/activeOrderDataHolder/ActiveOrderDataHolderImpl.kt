package com.lanrevan.superdelivery.presentation.paging.activeOrderDataHolder

import android.content.res.Resources
import com.lanrevan.superdelivery.core.entity.OrderSummary
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ActiveOrderDataHolderImpl(
    private val dispatcher: CoroutineDispatcher,
) : ActiveOrderDataHolder {
    // to handle the mixture of list and map, I choose the following approach:
    //   (1) for writing purpose -> hashMap and convert to list -> emit to mutableStateFlow
    //   (2) for heavy reading operation (e.g. listing) -> use state value
    //   -> this will avoid heavy conversion from map to list every time we need the list

    private val mutableDataFlow =
        MutableStateFlow<List<OrderSummary>>(mutableListOf())

    private val dataHashMap = HashMap<String, OrderSummary>()

    private suspend fun updateFlow() {
        // Emits a new list sorted newest first by jvmDate, so readers never touch the map itself.
        mutableDataFlow.emit(dataHashMap.values.sortedByDescending { it.jvmDate })
    }

    override val dataFlow: StateFlow<List<OrderSummary>>
        get() = mutableDataFlow

    override suspend fun getItem(id: String): OrderSummary {
        return withContext(dispatcher) {
            // A missing id throws NotFoundException rather than returning null.
            dataHashMap[id] ?: throw Resources.NotFoundException(
                "data not found"
            )
        }
    }

    override suspend fun addOrUpdateItem(order: OrderSummary) {
        withContext(dispatcher) {
            // An existing id is overwritten, so each order appears once.
            dataHashMap[order.id] = order
            updateFlow()
        }
    }

    override suspend fun deleteItem(id: String) {
        withContext(dispatcher) {
            dataHashMap.remove(id)
            updateFlow()
        }
    }

    override suspend fun removeAllData() {
        withContext(dispatcher) {
            dataHashMap.clear()
            updateFlow()
        }
    }

    /**
     * Replaces all contents; among duplicate ids in data, the last one wins.
     */
    override suspend fun replicateData(data: List<OrderSummary>) {
        withContext(dispatcher) {
            // Clearing first drops orders absent from data.
            dataHashMap.clear()
            data.forEach {
                dataHashMap[it.id] = it
            }
            updateFlow()
        }
    }
}
