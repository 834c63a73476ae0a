package com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.IconProvider
import layoutparams.FrameLayoutParams

/**
 * Round "create order" button: the add icon, red while active. While inactive it turns grey and
 * ignores taps. The caller gives it its size.
 */
@SuppressLint("ViewConstructor")
class CreateOrderView(context: Context, onClick: () -> Unit) : FrameLayout(context) {
    private val icon = IconView(context).apply {
        setIcon(IconProvider.addCircle)
    }

    init {
        addView(icon, FrameLayoutParams.matchParent())
        setOnClickListener {
            if (isEnabled) onClick()
        }
        setActive(true)
    }

    fun setActive(active: Boolean) {
        isEnabled = active
        icon.setColor(if (active) ColorProvider.red else ColorProvider.gray5)
    }
}
