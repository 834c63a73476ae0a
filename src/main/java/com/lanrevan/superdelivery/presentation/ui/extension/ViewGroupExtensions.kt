/*
 * Validates form fields recursively through nested layouts and adds a helper that sets all four
 * margins at once.
 */
package com.lanrevan.superdelivery.presentation.ui.extension

import android.view.ViewGroup

import androidx.core.view.children

import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryEditText

fun ViewGroup.allEditTextsAreValid(): Boolean {
    var error = false
    for (view in children) {
        (view as? SuperDeliveryEditText)?.apply {
            // Because or does not short-circuit, validate() runs on every field even after one
            // fails, and an empty group yields true.
            error = error.or(!validate())
        } ?: kotlin.run {
            if (view is ViewGroup) error = error.or(!view.allEditTextsAreValid()) // recursive call
        }

    }
    return !error
}

fun ViewGroup.MarginLayoutParams.margin(
    start: Int = 0,
    topMargin: Int = 0,
    end: Int = 0,
    bottomMargin: Int = 0,
) = apply {
    // Any side not passed is reset to 0 rather than kept.
    this@margin.marginStart = start
    this@margin.topMargin = topMargin
    this@margin.marginEnd = end
    this@margin.bottomMargin = bottomMargin

}
