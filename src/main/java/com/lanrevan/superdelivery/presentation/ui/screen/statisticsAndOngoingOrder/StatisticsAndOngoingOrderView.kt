/*
 * Builds the rider's order screen as one FrameLayout: a toolbar card on top, an order list below
 * it, a floating create-order button, a thin bottom bar for next-page loads and a full-cover
 * spinner. The host pushes data and state in through set, setLoadingState, updateBadge,
 * setupRiderStatusState and the visibility setters, while user actions leave through the
 * constructor lambdas. Scrolling to the end of the list calls onPageEnd so the host can load more.
 * The notification badge depends on both the stored count and whether the notification icon is
 * visible, so the icon's visibility must be set before the count.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManagerState
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder
import layoutparams.margin
import com.lanrevan.superdelivery.presentation.ui.extension.setIndeterminateColor
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.OrderAdapter
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.OrderListItemDecoration
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub.CreateOrderView
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import background.ViewBackground
import density.DensityUtils
import layoutparams.FrameLayoutParams
import drawable.DrawableBuilder as ShapeBuilder
import textcolor.TextColorBinder

@SuppressLint("ViewConstructor")
class StatisticsAndOngoingOrderView(
    context: Context,
    localizationManager: LocalizationManager,
    onclickNewOrder: () -> Unit,
    onClickItem: (StatisticsAndOngoingOrder) -> Unit,
    onclickNotification: () -> Unit,
    onClickOrderHistory: () -> Unit,
    onPageEnd: () -> Unit,
) : FrameLayout(context) {
    /**
     * Read by the adapter's onListChanged hook: while it is false, every list change scrolls back
     * to position 0. It is public so the host can stop that jump.
     */
    var isSetCalled = false
    /**
     * Its onClickItem and onListChanged hooks are wired in init; set feeds it new items.
     */
    val myAdapter: OrderAdapter = OrderAdapter(localizationManager)
    private val recyclerView = RecyclerView(context)
    private val navigateFab = CreateOrderView(context) {
        onclickNewOrder()
    }
    private val toolbar = Toolbar(context, onclickNotification, onClickOrderHistory)
    private val progressBar = createProgressBar()
    /**
     * Starts VISIBLE, so the whole screen is covered until setLoadingState reports Ok or
     * NextPageLoading.
     */
    private val progressView = createProgressView()

    init {
        myAdapter.onClickItem = onClickItem

        // The toolbar height uses the same value as the list's top margin on the next line, so the
        // list starts right under the toolbar; change both together.
        addView(toolbar, FrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpProvider.General.defaultMargin14X).margin().also {
            it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        })
        addView(recyclerView, FrameLayoutParams.Factory.matchParent().margin(top = DpProvider.General.defaultMargin14X))
        // A 45dp square at bottom-end, lifted 32dp plus the standard margin above the bottom edge.
        addView(navigateFab, FrameLayoutParams(DensityUtils.dpToPx(45), DensityUtils.dpToPx(45))
            .margin(end = DpProvider.General.defaultMargin4X, bottom = DensityUtils.dpToPx(32) + DpProvider.General.defaultMargin4X)
            .also {
                it.gravity = Gravity.BOTTOM or Gravity.END
            })


        // Runs whenever the adapter reports a changed list.
        myAdapter.onListChanged = {
            if(!isSetCalled) {
                this@StatisticsAndOngoingOrderView.recyclerView.scrollToPosition(0)
            }
        }
        recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(OrderListItemDecoration())
        recyclerView.adapter = myAdapter
        // 64dp of bottom padding, with clipToPadding off, lets the last rows scroll up clear of
        // the floating button instead of staying underneath it.
        recyclerView.setPadding(recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            DensityUtils.dpToPx(64))
        recyclerView.clipToPadding = false

        // Progress Bar
        addView(progressBar, FrameLayoutParams.Factory.matchWidth().apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }.margin(start = DpProvider.General.defaultMargin4X, end = DpProvider.General.defaultMargin4X, bottom = DpProvider.General.defaultMargin12X))

        // progressView
        addView(progressView, FrameLayoutParams.Factory.matchParent()
        )

        // Views are added in order, so this listener is attached after the list has its adapter.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This is checked on every scroll state change (dragging, settling, idle). At the
                // bottom, one gesture can call onPageEnd several times, and a list shorter than
                // the screen calls it on any scroll, so the host must tolerate repeated calls.
                if (!recyclerView.canScrollVertically(1)) {
                    onPageEnd()
                }
            }
        })
    }

    private fun createProgressBar(): ProgressBar {
        // The horizontal style with indeterminate set gives a looping thin bar. It stays GONE
        // until NextPageLoading.
        return ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = true
            visibility = View.GONE
            setIndeterminateColor(ColorProvider.tintSecondary)
        }
    }

    private fun createProgressView(): ProgressView {
        return ProgressView(context).apply {
            visibility = View.VISIBLE
            id = View.generateViewId()
        }
    }

    /**
     * The top card: a centred title, the order-history icon at start, the notification icon at
     * end, and a badge over the notification icon's corner.
     */
    inner class Toolbar(context: Context, onclickNotification: () -> Unit, onClickOrderHistory: () -> Unit) :
        CardView(context) {

        val title: SuperDeliveryTextView
        private val icon: IconView
        private val iconOrderHistory: IconView
        private val badgeView: SuperDeliveryTextView
        /**
         * Last count accepted while the icon was visible; setIconVisible(true) uses it to show the
         * badge again without a new count.
         */
        private var count = 0




        init {
            // Square corners, and elevation 16 casts a shadow over the list scrolling beneath.
            radius = 0.toFloat()
            elevation = 16.toFloat()
            ViewBackground.setBackgroundColor(this, ColorProvider.alwaysWhite)
            title = SuperDeliveryTextView(context).also {
                it.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                it.setTypography(Typography.B14)
                TextColorBinder.applyTextColor(it, ColorProvider.alwaysBlack)
                it.text = StringProvider.myOrders
            }
            addView(title, FrameLayoutParams.Factory.wrapContent().also { it.gravity = Gravity.CENTER })
            icon =
                IconView(context).apply {
                    setIcon("Notifications")
                    setColor(ColorProvider.title)
                    setOnClickListener {
                        onclickNotification()
                    }
                }
            addView(icon, FrameLayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24)).also {
                it.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            }.margin(end = DensityUtils.dpToPx(8)))
            iconOrderHistory =
                IconView(context).apply {
                    setIcon("Calendar")
                    setColor(ColorProvider.title)
                    setOnClickListener {
                        onClickOrderHistory()
                    }
                }
            addView(iconOrderHistory, FrameLayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24)).also {
                it.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            }.margin(start = DensityUtils.dpToPx(8)))
            badgeView = SuperDeliveryTextView(context).apply {
                background = ShapeBuilder(context).apply {
                    spec.shape = 1
                    setColor(ColorProvider.red)
                }.build()
                textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                setTypography(Typography.R12)
                TextColorBinder.applyTextColor(this, ColorProvider.alwaysWhite)
                // Hidden until setBadgeCount receives a non-zero count while the notification icon
                // is visible.
                visibility = View.GONE
                setOnClickListener {
                    onclickNotification()
                }
                setPadding(DensityUtils.dpToPx(4), 0, DensityUtils.dpToPx(4), 0)
            }
            addView(badgeView, FrameLayoutParams.Factory.wrapContent().also {
                it.gravity = Gravity.TOP or Gravity.END
            }.margin(end = DensityUtils.dpToPx(4), top = DensityUtils.dpToPx(8)))
        }

        fun setBadgeCount(count: Int) {
            // A count that arrives while the icon is hidden is dropped. Example: count 3 is shown,
            // then setIconVisible(false) and setBadgeCount(5); a later setIconVisible(true) shows
            // the badge with "3" again, because neither count nor text was updated.
            if ((icon.isVisible)) {
                this.count = count
                badgeView.text = count.toString()
                badgeView.isVisible = (count != 0)
            } else {
                badgeView.isVisible = false
            }
        }

        /**
         * Passing true shows the notification icon; false hides both it and the badge.
         */
        fun setIconVisible(hide: Boolean) {
            icon.isVisible = hide
            // The badge first follows the icon; when shown, it is narrowed so a zero count keeps
            // it hidden.
            badgeView.isVisible = hide
            if(hide) {
                badgeView.isVisible = count != 0
            }
        }
    }

    inner class ProgressView(context: Context) : FrameLayout(context) {
        private val progressView: ProgressBar

        init {
            // Elevation 32 is above the toolbar's 16, so this cover also draws over the toolbar
            // card, not just the list.
            elevation = 32.toFloat()
            ViewBackground.setBackgroundColor(this, ColorProvider.alwaysWhite)

            progressView = ProgressBar(context)
            addView(
                progressView,
                FrameLayoutParams.Factory.wrapContent().also { it.gravity = Gravity.CENTER })
        }
    }

    /**
     * The adapter's onListChanged may then scroll to the top, depending on isSetCalled.
     */
    fun set(items: List<StatisticsAndOngoingOrder>) {
        myAdapter.setData(items)
    }

    /**
     * One flag drives both the floating button and the toolbar's notification icon and badge.
     */
    fun setFabVisibility(hide: Boolean) {
        navigateFab.isVisible = hide
        toolbar.setIconVisible(hide)
    }

    /**
     * Each handled state shows at most one indicator: full cover for a first load, bottom bar for
     * the next page, none for Ok. Any other state leaves both as they were.
     */
    fun setLoadingState(statisticsAndOngoingOrderManagerState: StatisticsAndOngoingOrderManagerState) {
        if (statisticsAndOngoingOrderManagerState == StatisticsAndOngoingOrderManagerState.Loading) {
            progressView.isVisible = true
            progressBar.isVisible = false
        } else if (statisticsAndOngoingOrderManagerState == StatisticsAndOngoingOrderManagerState.NextPageLoading) {
            progressView.isVisible = false
            progressBar.isVisible = true
        }else if(statisticsAndOngoingOrderManagerState == StatisticsAndOngoingOrderManagerState.Ok){
            progressView.isVisible = false
            progressBar.isVisible = false
        }
    }

    /**
     * Only Busy changes anything. Because the icon is hidden first, setBadgeCount(0) only hides
     * the badge and keeps the stored count. A later setIconVisible(true) can therefore show the
     * old count again.
     */
    fun setupRiderStatusState(riderStatus: RiderStatus) {
        if(riderStatus == RiderStatus.Busy) {
            toolbar.setIconVisible(false)
            toolbar.setBadgeCount(0)
        }
    }

    /**
     * The icon's visibility is set before the count because setBadgeCount stores the count only
     * while the icon is visible. With Available the icon shows and the count is stored; with any
     * other status both the icon and the badge are hidden and the count is dropped.
     */
    fun updateBadge(count: Int, currentRiderStatus: RiderStatus) {
        toolbar.setIconVisible(currentRiderStatus == RiderStatus.Available)
        toolbar.setBadgeCount(count)
    }

    /**
     * This only forwards the flag to the button's setActive; the button's visibility is controlled
     * by setFabVisibility.
     */
    fun setAllowToAddOrder(isAllow: Boolean) {
        navigateFab.setActive(isAllow)
    }

    /**
     * Like setFabVisibility, but leaves the floating button untouched.
     */
    fun setIconVisible(hide: Boolean) {
        toolbar.setIconVisible(hide)
    }

}
