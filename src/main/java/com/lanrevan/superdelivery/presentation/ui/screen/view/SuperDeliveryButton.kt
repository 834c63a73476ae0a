package com.lanrevan.superdelivery.presentation.ui.screen.view

import android.content.Context
import android.view.Gravity

import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider

import app.theme.ThemeColor

import drawable.DrawableBuilder

import textcolor.TextColorBinder

/**
 * A rounded text button of the shared button height. The subclasses differ only in their colours:
 * [Solid] is filled with the tint, [Solid2] with the secondary tint, and [Outlined] has a border
 * and no fill.
 */
abstract class SuperDeliveryButton(context: Context) : SuperDeliveryTextView(context) {

    init {
        gravity = Gravity.CENTER
        minimumHeight = DpProvider.General.Button.height
        setPadding(DpProvider.General.Button.padding, 0, DpProvider.General.Button.padding, 0)
        setTypography(Typography.B16)
    }

    fun setTextTypography(typography: Typography) = setTypography(typography)

    fun setTextColor(color: ThemeColor) = TextColorBinder.bind(this, color)

    /**
     * The rounded shape of every button, [fill] inside and, when given, a one-unit [border].
     */
    protected fun shape(fill: ThemeColor, border: ThemeColor? = null) = DrawableBuilder(context).apply {
        radius(DpProvider.General.Button.radius)
        color(fill)
        if (border != null) {
            stroke(border)
            spec.strokeWidth = DpProvider.General.oneUnit
        }
    }.build()

    class Solid(context: Context) : SuperDeliveryButton(context) {
        init {
            background = shape(ColorProvider.tint)
            setTextColor(ColorProvider.alwaysWhite)
        }
    }

    class Solid2(context: Context) : SuperDeliveryButton(context) {
        init {
            background = shape(ColorProvider.tintSecondary)
            setTextColor(ColorProvider.alwaysWhite)
        }
    }

    class Outlined(context: Context) : SuperDeliveryButton(context) {
        init {
            background = shape(ColorProvider.alwaysTransparent, ColorProvider.border)
            setTextColor(ColorProvider.outlineTextColor)
        }
    }
}
