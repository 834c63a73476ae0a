package com.lanrevan.superdelivery.presentation.ui.animation

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Gives the view a press "bounce": it shrinks a little while touched and springs back on release.
 * The touch is not consumed, so the view's own click listener still fires.
 */
@SuppressLint("ClickableViewAccessibility")
class BounceClickEffectAnimator(view: View) {

    init {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> scale(v, PRESSED_SCALE)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scale(v, 1f)
            }
            false
        }
    }

    private fun scale(view: View, value: Float) {
        view.animate().scaleX(value).scaleY(value).setDuration(DURATION).start()
    }

    private companion object {
        const val PRESSED_SCALE = 0.95f
        const val DURATION = 100L
    }
}
