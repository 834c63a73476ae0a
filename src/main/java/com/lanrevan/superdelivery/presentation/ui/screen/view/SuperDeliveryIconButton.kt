/*
 * Builds a button-like row or column from an icon and a single-line text, centred and at least the
 * shared button height tall. The chosen IconPosition decides the orientation, the child order and
 * which side of the icon carries the gap. setIconPosition clears the children and rebuilds them
 * through applyViews, which re-applies the stored size and margin, so those settings survive a
 * position change. The text and icon setters pass straight through to the child views.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import density.DensityUtils
import textcolor.TextColorBinder
import app.theme.ThemeColor as ColorValue
import layoutparams.LinearLayoutParams

class SuperDeliveryIconButton(context: Context) : LinearLayout(context) {

    /**
     * Where the icon sits relative to the text; NoIcon leaves the icon view out of the layout
     * entirely.
     */
    sealed class IconPosition {
        object Start : IconPosition()
        object Top : IconPosition()
        object End : IconPosition()
        object Bottom : IconPosition()
        object NoIcon : IconPosition()
    }


    private val iconView: IconView = IconView(context)
    private val textView: SuperDeliveryTextView = SuperDeliveryTextView(context).apply {
        setSingleLine()
        setTypography(Typography.B16)
    }
    private var iconPosition: IconPosition = IconPosition.Start
    /**
     * Kept in pixels so applyViews can restore the gap after every rebuild; setIconMargin
     * overwrites it.
     */
    private var iconMargin: Int = DensityUtils.dpToPx(8)
    private var iconSize: Int = DensityUtils.dpToPx(15)

    init {
        gravity = Gravity.CENTER
        minimumHeight = DpProvider.General.Button.height
        applyViews()
    }

    private fun applyViews() {
        // Icon beside the text lays out horizontally, otherwise vertically
        orientation = if (iconPosition == IconPosition.Start || iconPosition == IconPosition.End) {
            HORIZONTAL
        } else {
            VERTICAL
        }
        // A fresh square params object is built from the current iconSize, so a size set earlier
        // is kept when the position changes.
        val layoutParams = LinearLayoutParams(iconSize, iconSize)
        when (iconPosition) {
            IconPosition.Start, IconPosition.Top -> {
                addView(iconView, layoutParams)
                addView(textView)
                // This must follow addView, because the margin is written into the icon's layout
                // params, which the icon only gets when addView attaches it.
                setIconMargin(iconMargin)
            }
            IconPosition.End, IconPosition.Bottom -> {
                addView(textView)
                addView(iconView, layoutParams)
                setIconMargin(iconMargin)
            }
            IconPosition.NoIcon -> addView(textView)
        }
    }

    fun setIcon(resIcon: String) = iconView.setIcon(resIcon)

    fun setIconColor(color: ColorValue) = iconView.setColor(color)

    /**
     * Puts the gap only on the side of the icon that faces the text and zeroes the other three, so
     * margins from a previous position never linger; e.g. End with 16px gives marginStart 16 and
     * all other margins 0. The value is also stored for later rebuilds.
     */
    fun setIconMargin(marginPx: Int) {
        iconMargin = marginPx
        val layoutParams = iconView.layoutParams as MarginLayoutParams
        when (iconPosition) {
            IconPosition.Start -> {
                layoutParams.marginStart = 0
                layoutParams.topMargin = 0
                layoutParams.marginEnd = marginPx
                layoutParams.bottomMargin = 0
            }
            IconPosition.Top -> {
                layoutParams.marginStart = 0
                layoutParams.topMargin = 0
                layoutParams.marginEnd = 0
                layoutParams.bottomMargin = marginPx
            }
            IconPosition.End -> {
                layoutParams.marginStart = marginPx
                layoutParams.topMargin = 0
                layoutParams.marginEnd = 0
                layoutParams.bottomMargin = 0
            }
            IconPosition.Bottom -> {
                layoutParams.marginStart = 0
                layoutParams.topMargin = marginPx
                layoutParams.marginEnd = 0
                layoutParams.bottomMargin = 0
            }
            IconPosition.NoIcon -> Unit
        }
    }

    /**
     * Children are removed first because applyViews only adds views, and adding a child that still
     * has a parent throws.
     */
    fun setIconPosition(iconPosition: IconPosition) {
        this.iconPosition = iconPosition
        removeAllViews()
        applyViews()
    }

    /**
     * Assigning layoutParams back, not just changing them, makes the view request a new layout;
     * the stored size is also reused when applyViews rebuilds.
     */
    fun setIconSize(sizePx: Int) {
        iconSize = sizePx
        iconView.layoutParams.apply {
            width = iconSize
            height = iconSize
        }.also {
            iconView.layoutParams = it
        }
    }

    fun setText(text: String) = textView.setText(text)

    fun setTextColor(color: ColorValue) = TextColorBinder.bind(textView, color)

    fun setTextTypography(typography: Typography) = textView.setTypography(typography)

    fun setTypeFace(style: TypeFaceStyle) = textView.setTypeface(style)

    fun setIconRotation(rotation: Float) {
        iconView.rotation = rotation
    }

    /**
     * The same padding in pixels goes on all four sides.
     */
    fun setPadding(padding: Int) = setPadding(padding, padding, padding, padding)
}
