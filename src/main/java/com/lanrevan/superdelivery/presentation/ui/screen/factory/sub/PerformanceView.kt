/*
 * Shows a rounded, elevated card with today's delivery count, a fixed label and a star rating in
 * one horizontal row. All views, sizes, fonts and colours are fixed once in init, and set() later
 * changes only the count text and the star value.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space

import androidx.cardview.widget.CardView

import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import layoutparams.margin
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography

import density.DensityUtils

import textcolor.TextColorBinder

import layoutparams.LinearLayoutParams

import drawable.DrawableBuilder as ShapeDrawableBuilder

class PerformanceView(context: Context) : CardView(context) {

    private val orderDeliveryCountView: SuperDeliveryTextView = SuperDeliveryTextView(context)
    private val orderDeliveryCountTitleView: SuperDeliveryTextView = SuperDeliveryTextView(context)
    private val starView: StarView = StarView(context)
    private val starContainer: FrameLayout = FrameLayout(context)

    init {

        // Corner radius and elevation are both 16 dp, converted to pixels through DensityUtils.
        setRadius(DensityUtils.dp(16).toFloat())
        setElevation(DensityUtils.dp(16).toFloat())

        val layout = LinearLayout(context)
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.orientation = LinearLayout.HORIZONTAL

        layout.addView(orderDeliveryCountView, LinearLayoutParams.wrapContent().margin(DensityUtils.dp(20)))
        layout.addView(orderDeliveryCountTitleView, LinearLayoutParams.wrapContent().margin(DensityUtils.dp(4)))

        // An empty Space sits between the label and the stars; it draws nothing, so only the
        // params from spacer() decide the gap.
        layout.addView(Space(context), LinearLayoutParams.spacer())

        // The star view is centred in its own FrameLayout with margins of 4, 30, 4 and 30 dp, so
        // the container's background frames it.
        starContainer.addView(starView, LinearLayoutParams.wrapContent().apply { gravity = Gravity.CENTER }.margin(DensityUtils.dp(4), DensityUtils.dp(30), DensityUtils.dp(4), DensityUtils.dp(30)))
        layout.addView(starContainer, LinearLayoutParams.wrapContent())
        addView(layout)

        orderDeliveryCountView.setTypography(Typography.R35)
        // Both texts take their colour from ColorProvider.title through TextColorBinder.
        TextColorBinder.bindTextColor(orderDeliveryCountView, ColorProvider.title)
        orderDeliveryCountTitleView.text = "Today's performance"
        TextColorBinder.bindTextColor(orderDeliveryCountTitleView, ColorProvider.title)
        orderDeliveryCountTitleView.setTypography(Typography.B14)

        // The background is built only for the star container, with a 16 dp corner radius, a 16 dp
        // stroke width and a fixed fill colour parsed from a hex string.
        val backgroundDrawable = ShapeDrawableBuilder(context).apply {
            properties.cornerRadius = DensityUtils.dp(16)
            properties.strokeWidth = DensityUtils.dp(16)
            properties.fillColorInt = Color.parseColor("#eef7ee")
        }

        starContainer.background = backgroundDrawable.build()
    }

    /**
     * For example, set(12, 4) shows "12" as the count and passes 4 unchanged to StarView.setValue;
     * calling it again simply overwrites both.
     */
    fun set(deliveryCount: Int, stars: Int) {
        orderDeliveryCountView.text = deliveryCount.toString()
        starView.setValue(stars)
    }
}
