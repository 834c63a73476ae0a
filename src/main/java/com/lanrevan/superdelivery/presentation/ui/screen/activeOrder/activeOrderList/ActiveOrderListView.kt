/*
 * Lays out the active-order list screen in code: a vertical column holding a toolbar and a
 * RecyclerView, with a create-order button floated at the bottom end and a retry button and
 * progress bar centered on top. The host sets the callback properties, passes orders to addData,
 * and switches between showData, showLoading and showRetry. Each of those sets all four of the
 * list, create button, retry button and progress bar, so the result never depends on the prior
 * state. None of them touch the toolbar, which stays visible.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import layoutparams.margin
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.sub.ActiveListAdapter
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub.CreateOrderView
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import density.dp
import layoutparams.FrameLayoutParams
import layoutparams.LinearLayoutParams
import textcolor.TextColorBinder.bind as applyTextColor
import background.ViewBackground.background as applyBackgroundColor

class ActiveOrderListView(context: Context) : FrameLayout(context) {
  /**
   * Defaults are no-ops; child click handlers call these through lambdas at click time, so values
   * assigned after construction still take effect.
   */
  var onBackPressed: () -> Unit = {}
  var onclickStatistics: () -> Unit = {}
  var createOrderClickListener: () -> Unit = {}

  /**
   * Initializers run top to bottom: orderAdapter must come before listView, whose factory attaches
   * it, and all views must exist before the init block below adds them.
   */
  private val orderAdapter = ActiveListAdapter()
  private val listView = createListView()
  private val createOrderButton = createAddOrder()
  private val toolbar = createToolbar()
  private val retryButton = createRetryButton()
  private val progressView = createProgressView()

  init {
    val general = DpProvider.General
    addView(
      LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(toolbar, LinearLayoutParams(-1, general.defaultMargin14X))
        addView(listView, FrameLayoutParams.matchParent())
      },
      LinearLayoutParams(-1, -1)
    )

    // Added after the column so it draws above the list; it is 12X square and inset 4X from the
    // end and bottom.
    addView(
      createOrderButton,
      FrameLayoutParams(general.defaultMargin12X, general.defaultMargin12X).apply {
        gravity = Gravity.BOTTOM or Gravity.END
      }.margin(marginEnd = general.defaultMargin4X, marginBottom = general.defaultMargin4X)
    )
    // Retry and progress are added last so they sit over everything; both start GONE from their
    // factories.
    addView(retryButton, FrameLayoutParams.wrapContent().apply { gravity = Gravity.CENTER })
    addView(progressView, FrameLayoutParams.wrapContent().apply { gravity = Gravity.CENTER })
  }

  /**
   * Only updates the adapter; visibility stays as it was, so callers still need showData to reveal
   * the list.
   */
  fun addData(orders: List<OrderSummary>) {
    orderAdapter.submitData(orders)
  }

  /**
   * No backing field: reads and writes go straight to the adapter.
   */
  var itemClickListener: (OrderSummary) -> Unit
    get() = orderAdapter.onItemClickListener
    set(value) {
      orderAdapter.onItemClickListener = value
    }

  fun showData() {
    retryButton.isGone = true
    listView.isVisible = true
    createOrderButton.isVisible = true
    progressView.isGone = true
  }

  fun showLoading() {
    retryButton.isGone = true
    listView.isGone = true
    createOrderButton.isGone = true
    progressView.isVisible = true
  }

  fun showRetry() {
    retryButton.isVisible = true
    listView.isGone = true
    createOrderButton.isGone = true
    progressView.isGone = true
  }

  /**
   * Top padding with clipToPadding off leaves a gap above the first item that scrolls away; the
   * other paddings keep their current values.
   */
  private fun createListView() = RecyclerView(context).apply {
    setPadding(paddingLeft, DpProvider.General.defaultMargin2X, paddingRight, paddingBottom)
    clipToPadding = false
    layoutManager = LinearLayoutManager(context)
    adapter = orderAdapter
  }

  private fun createProgressView() = ProgressBar(context).apply {
    visibility = View.GONE
  }

  private fun createAddOrder() = CreateOrderView(context) {
    createOrderClickListener()
  }

  private fun createRetryButton() = SuperDeliveryButton.Solid(context).apply {
    visibility = View.GONE
    setPadding(20.dp, 0, 20.dp, 0)
    setText(StringProvider.retry)
  }

  private fun createToolbar(): Toolbar {
    return Toolbar(context, { onBackPressed() }, { onclickStatistics() }).apply {
      title.text = StringProvider.myOrders
    }
  }

  /**
   * Its onclickStatistics parameter shadows the outer property; createToolbar passes a lambda that
   * reads the outer one at click time.
   */
  inner class Toolbar(
    context: Context,
    onclickBack: () -> Unit,
    onclickStatistics: () -> Unit
  ) : FrameLayout(context) {
    init {
      applyBackgroundColor(ColorProvider.alwaysWhite)
    }

    val title = SuperDeliveryTextView(context).apply {
      textAlignment = TEXT_ALIGNMENT_CENTER
      setTypography(Typography.B14)
      applyTextColor(ColorProvider.alwaysBlack)
    }

    /**
     * Runs after the first init block and the title initializer, in declaration order, so title
     * exists here.
     */
    init {
      addView(title, FrameLayoutParams.wrapContent().apply { gravity = Gravity.CENTER })

      val back = IconView(context).apply {
        setIcon("g_back")
        setColor(ColorProvider.title)
        setOnClickListener { onclickBack() }
      }
      addView(
        back,
        FrameLayoutParams(24.dp, 24.dp).apply {
          gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }.margin(marginStart = 8.dp)
      )

      val calculator = IconView(context).apply {
        setIcon("Box-Tick")
        setColor(ColorProvider.title)
        setOnClickListener { onclickStatistics() }
      }
      addView(
        calculator,
        FrameLayoutParams(24.dp, 24.dp).apply {
          gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }.margin(marginEnd = 8.dp)
      )
    }
  }
}
