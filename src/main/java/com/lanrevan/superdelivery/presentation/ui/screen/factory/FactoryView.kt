/*
 * Lays out a full-screen vertical order list with a 45dp create-order button pinned to the
 * bottom-end corner over it. myAdapter is public so the hosting fragment can attach its pagination
 * callback. New data enters only through set, which hands the whole list to the adapter.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder
import layoutparams.margin
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.OrderAdapter
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.OrderListItemDecoration
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub.CreateOrderView
import density.dp
import layoutparams.FrameLayoutParams

@SuppressLint("ViewConstructor")
class FactoryView(context: Context, localizationManager: LocalizationManager) :
    FrameLayout(context) {
    /**
     * Created before the init block runs, so it is ready when it is assigned to the RecyclerView
     * below.
     */
    val myAdapter = OrderAdapter(localizationManager)
    private val recyclerView: RecyclerView = RecyclerView(context)
    /**
     * The empty lambda means the button performs no action of its own here.
     */
    private var navigateFab = CreateOrderView(context) { }

    init {
        // The list is added first and the button second, so the button draws on top of the list.
        addView(recyclerView, FrameLayoutParams.Factory.matchParent())
        addView(
            navigateFab,
            margin(
                FrameLayoutParams(dp(45), dp(45)).apply {
                    // END rather than RIGHT, so the button moves to the left corner in
                    // right-to-left layouts.
                    gravity = Gravity.BOTTOM or Gravity.END
                },
                DpProvider.General.defaultMargin4X,
                bottom = DpProvider.General.defaultMargin
            )
        )
        // Vertical and not reversed, so the first item in the list appears at the top.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(OrderListItemDecoration())
        recyclerView.adapter = myAdapter
    }

    fun set(items: List<StatisticsAndOngoingOrder>) {
        // Each call passes the complete current list, not a delta.
        myAdapter.setData(items)
    }
}
