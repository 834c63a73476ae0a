/*
 * Draws a card for one ongoing order. A weighted left column holds a red title and three icon-text
 * rows, for the order ID, location and time. A fixed-width grey panel on the right shows an
 * information icon. The title text is fixed at construction. set fills only the three rows from an
 * OrderSummary, pairing each value with an icon name. The views are built by property initializers
 * before init arranges them, so any change to the layout must keep that order.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams as LP
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import layoutparams.margin
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub.OrderCellView
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import density.dp
import textcolor.TextColorBinder.bind
import layoutparams.FrameLayoutParams
import layoutparams.LinearLayoutParams
import layoutparams.FrameLayoutParams as ViewGroupParams
import drawable.DrawableBuilder as ShapeBuilder

@SuppressLint("ViewConstructor")
class OnGoingOrderItemView(
    context: Context,
    titleText: String
) : CardView(context) {
    private val iconContainerLayout = FrameLayout(context)
    private val iconView = IconView(context)
    /**
     * Property initializers run after the CardView constructor and before init, so context is
     * already available to these helpers.
     */
    private val title = createTitleTextView()
    private val referenceId = createReferenceIdTextView()
    private val time = createTimeTextView()
    private val location = createTextIconItem()

    init {
        radius = dp(16).toFloat()
        // Elevation takes pixels, and 16f is passed directly, so the shadow does not scale with
        // screen density the way the dp(16) radius does.
        elevation = 16f
        title.text = titleText
        // The text column is weighted to take the remaining width. The icon panel wraps its width
        // and matches the card's height.
        val contentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    val padding = DpProvider.General.defaultMargin3X
                    setPadding(padding, padding, padding, padding)
                    addView(title, LinearLayoutParams.Factory.wrapContent())
                    addView(referenceId, LinearLayoutParams.Factory.wrapContent())
                    // Location is added before time, so the rows read ID, location, time
                    // regardless of field order.
                    addView(location, LinearLayoutParams.Factory.wrapContent())
                    addView(time, LinearLayoutParams.Factory.wrapContent())
                }, LinearLayoutParams.Factory.weighted()
            )
            // The panel wraps its content, so its width comes from the 28dp icon plus the margins
            // set here.
            iconContainerLayout.addView(
                iconView,
                margin(
                    FrameLayoutParams(dp(28), dp(28)) .apply {
                        gravity = Gravity.CENTER
                    },
                    dp(34), right = dp(34)
                )
            )
            addView(
                iconContainerLayout,
                LinearLayoutParams(LP.WRAP_CONTENT, LP.MATCH_PARENT)
            )
        }
        addView(contentLayout, ViewGroupParams(LP.WRAP_CONTENT))

        iconView.setIcon("Information")
        iconView.setColor(ColorProvider.gray5)
        // The 16dp corner radius matches the card's own radius, so the grey panel follows the
        // card's rounded edge.
        iconContainerLayout.background = ShapeBuilder(context).apply {
            topRadius = dp(16)
            radius = dp(16)
            fillColor = Color.parseColor("#F5F5F5")
        }.build()
    }

    private fun createTitleTextView() = SuperDeliveryTextView(context).apply {
        bind(ColorProvider.red)
        setTypography(this, Typography.B12)
    }

    private fun createReferenceIdTextView() =
        OrderCellView.IconTextView(context)

    private fun createTimeTextView() =
        OrderCellView.IconTextView(context)

    /**
     * Only the location row receives a generated view id.
     */
    private fun createTextIconItem() =
        OrderCellView.IconTextView(context).apply { id = View.generateViewId() }

    fun set(item: OrderSummary) {
        // Each row gets its text plus an icon name, for example item.code shown beside the "ID"
        // icon.
        referenceId.setData(item.code, "ID")
        time.setData(item.date, "Clock")
        location.setData(item.address.originLocationName, "Location")
    }

}
