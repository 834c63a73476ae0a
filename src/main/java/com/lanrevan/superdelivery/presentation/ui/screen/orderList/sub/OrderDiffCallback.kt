package com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub

import androidx.recyclerview.widget.DiffUtil
import com.lanrevan.superdelivery.core.entity.OrderSummary

/**
 * Diff rules of the order lists: a row stays the same order while the id does not change, and it
 * is redrawn when any field of the summary changed.
 */
object OrderDiffCallback {
    val orderDiffCallback: DiffUtil.ItemCallback<OrderSummary> =
        object : DiffUtil.ItemCallback<OrderSummary>() {
            override fun areItemsTheSame(oldItem: OrderSummary, newItem: OrderSummary) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: OrderSummary, newItem: OrderSummary) =
                oldItem == newItem
        }
}
