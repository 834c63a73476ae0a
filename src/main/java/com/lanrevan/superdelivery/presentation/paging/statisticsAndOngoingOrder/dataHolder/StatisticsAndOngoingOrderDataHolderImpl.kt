/*
 * Builds one flat list of rows for a statistics and ongoing order screen and publishes it through
 * a StateFlow. initial supplies the coroutine scope and the order limitation config, and the two
 * updateData overloads store delivered history and ongoing orders. Each of them then calls
 * syncData, which rebuilds the list once both history and ongoing orders have been set. Rows
 * always come in this order: the performance summary, then a title with an optional limit message,
 * then ongoing orders, then daily history. Daily delivered orders pile up across history updates
 * unless the caller asks to clear them.
 */
package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.dataHolder

import com.lanrevan.superdelivery.core.entity.DailyDeliveredOrderItem
import com.lanrevan.superdelivery.core.entity.OrderLimitationCountConfig
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.core.entity.OrderType
import com.lanrevan.superdelivery.core.entity.StatisticsDeliveredHistory
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class StatisticsAndOngoingOrderDataHolderImpl(): StatisticsAndOngoingOrderDataHolder {

    private lateinit var coroutineScope: CoroutineScope
    private lateinit var ongoingOrder: List<OrderSummary>
    private lateinit var statisticsDeliveredHistory: StatisticsDeliveredHistory
    private val dataFlow = MutableStateFlow<List<StatisticsAndOngoingOrder>>(listOf())
    /**
     * Reused buffer that each rebuild clears and refills.
     */
    private val data = ArrayList<StatisticsAndOngoingOrder>()
    /**
     * Collects daily orders over many history updates. It is not replaced per update.
     */
    private val dailyDeliveredOrders = ArrayList<DailyDeliveredOrderItem>()
    private lateinit var orderLimitationCountConfig: OrderLimitationCountConfig

    /**
     * Reads the scope and config set by initial. initial must run before both data sets are
     * present.
     */
    private fun replicateData() {
        data.clear()
        // todayPerformanceData
        statisticsDeliveredHistory.run {
            data.add(StatisticsAndOngoingOrder.TodayPerformance(
                todayOrderDeliveredCount,
                todayPerformance,
                walletAmount,
                descriptionEn,
                descriptionAr,
                maximumCount,
                bonusThresholdOne,
                bonusThresholdTwo,
                bonusThresholdThree
            ))
        }

        // onGoingOrderData
        if (ongoingOrder.isNotEmpty()) {
            // For two ongoing orders this gives pickedUp + " (2 " + oprders + ")".
            var titleText = StringProvider.pickedUp + " (" + ongoingOrder.size + " ${StringProvider.oprders})"
            data.add(StatisticsAndOngoingOrder.TitleText(titleText))
            // The error shows at or above the limitation count; any smaller size at or above the
            // warning count shows the warning. With warning 3 and limitation 5, sizes 3 and 4 warn
            // and 5 or more show the error.
            if (ongoingOrder.size >= orderLimitationCountConfig.limitation.count) {
                data.add(StatisticsAndOngoingOrder.ErrorMessage(orderLimitationCountConfig.limitation))
            } else if (ongoingOrder.size >= orderLimitationCountConfig.warning.count) {
                data.add(StatisticsAndOngoingOrder.WarningMessage(orderLimitationCountConfig.warning))
            }
        }


        ongoingOrder.forEach {
            // Rider orders become OnGoingOrderSelf rows. Any other type becomes a plain
            // OnGoingOrder row.
            if (it.orderType == OrderType.Rider) {
                data.add(StatisticsAndOngoingOrder.OnGoingOrderSelf(it))
            } else {
                data.add(StatisticsAndOngoingOrder.OnGoingOrder(it))
            }
        }

        dailyDeliveredOrders.forEach {
            data.add(StatisticsAndOngoingOrder.HistoryOrder(it))
        }

        coroutineScope.launch {
            // Emits a copy so the published list is unaffected when data is cleared on the next
            // rebuild.
            dataFlow.emit(data.toList())
        }
    }

    private fun syncData() {
        // Stays silent until both history and ongoing orders exist, so a half-built list is never
        // published.
        if (!::statisticsDeliveredHistory.isInitialized || !::ongoingOrder.isInitialized) {
            return
        }

        replicateData()
    }

    override fun clearAllData() {
        // Sets history to its default and ongoing orders to an empty list, so both stay
        // initialized. A later update of either one then rebuilds right away.
        statisticsDeliveredHistory = StatisticsDeliveredHistory.getDefault()
        ongoingOrder = arrayListOf()
        data.clear()
        dailyDeliveredOrders.clear()
        coroutineScope.launch{
            dataFlow.emit(data.toList())
        }
    }


    override fun initial(
        coroutineScope: CoroutineScope,
        orderLimitationCountConfig: OrderLimitationCountConfig
    ) {
        this.coroutineScope = coroutineScope
        this.orderLimitationCountConfig = orderLimitationCountConfig
        syncData()
    }

    override fun updateData(
        statisticsDeliveredHistory: StatisticsDeliveredHistory,
        clearDailyOrders :Boolean
    ) {
        // With false, new daily orders are appended, and an item sent twice appears twice.
        if(clearDailyOrders) {
            dailyDeliveredOrders.clear()
        }
        this.statisticsDeliveredHistory = statisticsDeliveredHistory
        dailyDeliveredOrders.addAll(statisticsDeliveredHistory.dailyDeliveredOrders)
        syncData()
    }

    override fun updateData(ongoingOrder: List<OrderSummary>) {
        this.ongoingOrder = ongoingOrder
        syncData()
    }

    override fun getData(): StateFlow<List<StatisticsAndOngoingOrder>> = dataFlow


}
