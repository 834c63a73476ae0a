package com.lanrevan.superdelivery.presentation.ui.screen.view

import android.content.Context
import android.view.View

import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider

import background.ViewBackground

/**
 * A divider line in the divider grey. Its thickness comes from the layout params it is added with.
 */
class SuperDeliveryLineView(context: Context) : View(context) {

    init {
        ViewBackground.setColor(this, ColorProvider.gray2)
    }
}
