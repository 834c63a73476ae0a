package com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.lanrevan.superdelivery.core.entity.OrderSummary
import density.dp
import layoutparams.MarginParams
import layoutparams.margin

/**
 * Adapter of the available orders list. submitData diffs in the background; orders that arrive at
 * the head of the list make it jump back to the top, so a new order is seen at once.
 */
class OrderAdapter(
    private val onClick: (OrderSummary) -> Unit,
    private val scrollToTop: () -> Unit
) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    class OrderViewHolder(val cellView: OrderCellView) : RecyclerView.ViewHolder(cellView)

    private val differ = AsyncListDiffer(this, OrderDiffCallback.orderDiffCallback)

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) scrollToTop()
            }
        })
    }

    fun submitData(list: List<OrderSummary>) {
        differ.submitList(list)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val cellView = OrderCellView(parent.context)
        cellView.layoutParams = MarginParams().margin(dp(16), dp(4), dp(16), dp(4))
        return OrderViewHolder(cellView)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.cellView.bindData(item)
        // Set on every bind, because a recycled row shows another order.
        holder.cellView.setOnClickListener { onClick(item) }
    }
}
