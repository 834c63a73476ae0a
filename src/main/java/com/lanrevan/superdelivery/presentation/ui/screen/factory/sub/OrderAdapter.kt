/*
 * Feeds a RecyclerView with a mixed list of order-screen rows: today's statistics, titles, ongoing
 * orders, daily history, errors and warnings. getItemViewType reports each item's type,
 * onCreateViewHolder builds the matching custom view, and onBindViewHolder casts the item back to
 * the subtype that view expects. Binding also wires taps to onClickItem and triggers
 * paginationCallback.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.Type

import layoutparams.MarginParams

class OrderAdapter(val localizationManager: LocalizationManager) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    class OrderViewHolder(cellView: View) : RecyclerView.ViewHolder(cellView)

    /**
     * All three callbacks start as no-ops, so binding works before a screen assigns them;
     * paginationCallback fires again each time the last row is rebound.
     */
    var paginationCallback: () -> Unit = {}
    var onClickItem: (StatisticsAndOngoingOrder) -> Unit = {}
    var onListChanged: () -> Unit = {}

    /**
     * The list passed to setData is stored by reference, not copied.
     */
    private var items = emptyList<StatisticsAndOngoingOrder>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<StatisticsAndOngoingOrder>) {
        this.items = items
        // onListChanged runs only after this notification, so a listener reading getItemCount
        // already sees the new size.
        notifyDataSetChanged()
        onListChanged()
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]
        // Binding the last row means the list was scrolled to its end: ask for the next page.
        if (position == items.lastIndex) paginationCallback()
        view.setOnClickListener {
            onClickItem.invoke(item)
        }
        // Each cast below relies on onCreateViewHolder having built this view for the item's type;
        // a mismatch throws ClassCastException.
        when (view) {
            is TodayStatisticsView -> {
                view.set(item as StatisticsAndOngoingOrder.TodayPerformance, localizationManager)
            }
            is OrderTitleTextView -> {
                view.set((item as StatisticsAndOngoingOrder.TitleText).text)
            }
            is OnGoingOrderItemView -> {
                // The same view shows both self-assigned and zone orders
                try {
                    // If the item is not OnGoingOrderSelf this cast throws, and the catch binds it
                    // as OnGoingOrder; any other subtype throws again from the catch.
                    view.set((item as StatisticsAndOngoingOrder.OnGoingOrderSelf).orderSummary)
                } catch (e: Exception) {
                    view.set((item as StatisticsAndOngoingOrder.OnGoingOrder).orderSummary)
                }
            }
            is DeliveredOrderItemView -> {
                view.set(
                    date = (item as StatisticsAndOngoingOrder.HistoryOrder).dailyDeliveredOrderItem.dayDate,
                    orderCount = item.dailyDeliveredOrderItem.count,
                    starValue = item.dailyDeliveredOrderItem.performance.starCount,
                    items = item.dailyDeliveredOrderItem.orderDetails
                )
            }
            is ErrorView -> {
                view.set((item as StatisticsAndOngoingOrder.ErrorMessage), localizationManager)
            }
            is WarningView -> {
                view.set((item as StatisticsAndOngoingOrder.WarningMessage), localizationManager)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        // Both ongoing-order types share OnGoingOrderItemView and differ only by title text, zone
        // for OnGoingOrder and manual for OnGoingOrderSelf; a type value without a branch throws
        // IllegalArgumentException.
        val view = when (viewType) {
            Type.TodayPerformance.value -> {
                TodayStatisticsView(parent.context)
            }
            Type.TitleText.value -> {
                OrderTitleTextView(parent.context)
            }
            Type.OnGoingOrder.value -> {
                OnGoingOrderItemView(parent.context, titleText = StringProvider.zoneOrder)
            }
            Type.OnGoingOrderSelf.value -> {
                OnGoingOrderItemView(parent.context, titleText = StringProvider.manualOrder)
            }
            Type.HistoryOrder.value -> {
                DeliveredOrderItemView(parent.context)
            }
            Type.ErrorMessage.value -> {
                ErrorView(parent.context)
            }
            Type.WarningMessage.value -> {
                WarningView(parent.context)
            }
            else -> throw IllegalArgumentException()
        }

        view.layoutParams = MarginParams()
        return OrderViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * onCreateViewHolder switches on this value, so every item's type must equal one of the Type
     * values handled there.
     */
    override fun getItemViewType(position: Int): Int = items[position].type
}
