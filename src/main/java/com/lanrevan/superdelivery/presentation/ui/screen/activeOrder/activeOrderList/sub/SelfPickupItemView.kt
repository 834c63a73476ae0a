/*
 * Builds, in code, a rounded card that shows one self-pickup order: a header row with a title and
 * a time, then rows for the order code and the location. The child views are created once as
 * fields, laid out in init and filled by bindData, so one instance can be rebound to another
 * OrderSummary.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.sub

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import layoutparams.margin
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub.OrderCellView
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import textcolor.TextColorBinder.bind
import layoutparams.LinearLayoutParams
import layoutparams.LinearLayoutParams as FixedSizeLayoutParams

class SelfPickupItemView(context: Context) : CardView(context) {

    private val title = createTitleTextView()
    private val referenceId = createReferenceIdTextView()
    private val time = createTimeTextView()
    private val location = createTextIconItem()

    init {
        // CardView takes radius and elevation in pixels, so these values do not scale with screen
        // density.
        radius = 24f
        elevation = 16f
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL

                // The same margin is used on all four sides of the inner column.
                val padding = DpProvider.General.defaultMargin3X
                setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                )

                // Title and time sit side by side. FixedSizeLayoutParams is the same
                // LinearLayoutParams class under another name, so their params come from its
                // titleParams and timeParams.
                addView(
                    LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        addView(title, FixedSizeLayoutParams.titleParams())
                        addView(time, FixedSizeLayoutParams.timeParams())
                    },
                    LinearLayoutParams(-2).margin(
                        bottom = DpProvider.General.defaultMargin
                    )
                )

                addView(referenceId, FixedSizeLayoutParams.wrapParams())
                addView(location, FixedSizeLayoutParams.wrapParams())
            },
            LinearLayoutParams(-2)
        )
    }

    /**
     * Gives the location row a unique id at runtime; the reference row made in
     * createReferenceIdTextView gets none.
     */
    private fun createTextIconItem() = OrderCellView.IconTextView(context).apply {
        id = View.generateViewId()
    }

    private fun createTimeTextView() = SuperDeliveryTextView(context).apply {
        bind(ColorProvider.alwaysBlack)
        setTypography(Typography.R10)
    }

    private fun createTitleTextView() = SuperDeliveryTextView(context).apply {
        bind(ColorProvider.red)
        setTypography(Typography.B12)
    }

    private fun createReferenceIdTextView() = OrderCellView.IconTextView(context)

    fun bindData(item: OrderSummary) {
        // The title is the same manual order string for every item; only the other three rows
        // depend on the OrderSummary.
        title.text = StringProvider.manualOrder
        referenceId.setData(item.code, "ID")
        // The date is shown as stored, with no formatting.
        time.text = item.date
        location.setData(item.address.originLocationName, "Location")
    }
}
