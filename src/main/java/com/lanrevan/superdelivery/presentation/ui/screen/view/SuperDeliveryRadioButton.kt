package com.lanrevan.superdelivery.presentation.ui.screen.view

import android.content.Context
import android.content.res.ColorStateList

import androidx.appcompat.widget.AppCompatRadioButton

import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider

import textcolor.TextColorBinder

/**
 * A radio button in the app font and tint. Its layout direction follows the current language, so
 * in right-to-left languages the circle sits on the right of the text.
 */
class SuperDeliveryRadioButton(
    context: Context,
    localizationManager: LocalizationManager
) : AppCompatRadioButton(context) {

    init {
        layoutDirection = if (localizationManager.isRTL()) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
        minimumHeight = DpProvider.General.Button.height
        setTypography(this, Typography.R14)
        TextColorBinder.bind(this, ColorProvider.title)
        buttonTintList = ColorStateList.valueOf(ColorProvider.tint.value(context))
    }
}
