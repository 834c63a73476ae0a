/*
 * Keeps the current set of paged orders in memory and publishes it as two StateFlows: the list
 * sorted newest first and its size for a badge. Every change goes through the HashMap keyed by
 * order id on the injected dispatcher and then calls updateFlow, so both flows reflect the map
 * after each write.
 */
package com.lanrevan.superdelivery.presentation.paging.pagingDataHolder

import android.content.res.Resources
import com.lanrevan.superdelivery.core.entity.OrderSummary
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class PagingDataHolderImpl(private val dispatcher: CoroutineDispatcher): PagingDataHolder {
    private val mutableDataFlow: MutableStateFlow<List<OrderSummary>> = MutableStateFlow(arrayListOf())
    private val mutableDataFlowBadgeCount: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Keyed by order id, so adding an order whose id already exists replaces it rather than
     * duplicating it.
     */
    private val dataHashMap = HashMap<String, OrderSummary>()

    override val dataFlow: StateFlow<List<OrderSummary>>
        get() = mutableDataFlow

    override val pagingCurrentOrderCount: StateFlow<Int>
        get() = mutableDataFlowBadgeCount

    /**
     * Throws Resources.NotFoundException when the id is absent instead of returning null.
     */
    override suspend fun getItem(id: String): OrderSummary {
        return withContext(dispatcher) {
            dataHashMap[id] ?: throw Resources.NotFoundException("data not found")
        }
    }

    override suspend fun addOrUpdateItem(order: OrderSummary) {
        withContext(dispatcher) {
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
     * Replaces the whole contents; later items win on duplicate ids, e.g. three items where two
     * share an id leave two entries and a badge count of 2.
     */
    override suspend fun replicateData(data: List<OrderSummary>) {
        withContext(dispatcher) {
            dataHashMap.clear()
            data.forEach {
                dataHashMap[it.id] = it
            }
            updateFlow()
        }
    }

    private suspend fun updateFlow() {
        val summaryList = dataHashMap.values.toList()
        // Newest first by jvmDate; e.g. dates 5, 9, 7 are emitted in order 9, 7, 5.
        val descSummaryList = summaryList.sortedByDescending { it.jvmDate }
        mutableDataFlow.emit(descSummaryList)
        // Read back from the flow just emitted, so the badge always equals the published list's
        // size.
        val currentSummaryListSize = mutableDataFlow.value.size
        mutableDataFlowBadgeCount.emit(currentSummaryListSize)
    }
}
