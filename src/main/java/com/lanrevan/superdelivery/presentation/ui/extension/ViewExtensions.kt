/*
 * Provides view helpers for debounced clicks, progress tinting and a small shake animation. The
 * click debounce keeps the last handled click time in a view tag.
 */
package com.lanrevan.superdelivery.presentation.ui.extension

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar

import com.lanrevan.superdelivery.R

import app.theme.ThemeColor as NzColor

/**
 * Sets a click listener that ignores clicks arriving within 600 ms of the last handled click.
 */
fun View.setCClickListener(callback: ((View) -> Unit)) {
    setOnClickListener {
        if (this.isFreeToClick()) {
            callback.invoke(this)
            // The time is stamped after the callback returns, so with a stamp at 1000 ms a click
            // at 1500 is ignored and one at 1601 passes.
            this.setLastClickTimeNow()
        }
    }
}

fun ProgressBar.setIndeterminateColor(nzColor: NzColor) {
    indeterminateTintList = ColorStateList.valueOf(nzColor.value(context))
}

fun View.shakeAnimate(duration: Long = 150, repeatCount: Int = 2) {
    val animatorSet = AnimatorSet()

    // Rotates through 0, 1, 0, -1 and 0 degrees. A repeatCount of 2 plays three cycles, so the
    // defaults give 450 ms.
    animatorSet.play(
        ObjectAnimator
            .ofFloat(this, "rotation", 0f, 1f, 0f, -1f, 0f)
            .apply {
                this.repeatCount = repeatCount
                this.duration = duration

            })
    animatorSet.start()
}

/**
 * When no tag is set the time reads as 0, so a view's first click always passes.
 */
private fun View.getLastClickTime(): Long = (getTag(R.id.view_last_click_time) as? Long) ?: 0

private fun View.isFreeToClick(duration: Long = 600L): Boolean {
    return System.currentTimeMillis() - getLastClickTime() > duration
}

private fun View.setLastClickTimeNow() {
    setTag(R.id.view_last_click_time, System.currentTimeMillis())
}
