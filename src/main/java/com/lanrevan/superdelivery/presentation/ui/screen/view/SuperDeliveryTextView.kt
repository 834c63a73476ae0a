package com.lanrevan.superdelivery.presentation.ui.screen.view

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.TypefaceProvider.INSTANCE as TypefaceProvider

/**
 * The app's text view: it starts in [Typography.R14] and takes its fonts from [Typography] and
 * [TypeFaceStyle].
 */
open class SuperDeliveryTextView(context: Context) : AppCompatTextView(context) {

    init {
        setTypography(Typography.R14)
    }

    fun setTypography(typography: Typography) = setTypography(this, typography)

    fun setTypeface(style: TypeFaceStyle) {
        typeface = typefaceOf(style)
    }

    /**
     * Adds the default margin (4 dp) between lines, for texts that wrap.
     */
    fun setDefaultLineSpacing() = setLineSpacing(DpProvider.General.defaultMargin.toFloat(), 1f)
}

/**
 * Sets the typeface and the size of [typography] on any text view (Java:
 * `SuperDeliveryTextViewKt.setTypography(view, typography)`). The size is in dp, as in
 * AttributedStringBuilder's spans.
 */
fun setTypography(textView: TextView, typography: Typography) {
    textView.typeface = typefaceOf(typography.typeFaceStyle)
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, typography.fontSize.toFloat())
}

/**
 * The remote font of each weight; TypefaceProvider falls back to a system face until it is loaded.
 */
private fun typefaceOf(style: TypeFaceStyle): Typeface = when (style) {
    TypeFaceStyle.Light -> TypefaceProvider.light()
    TypeFaceStyle.Regular -> TypefaceProvider.regular()
    TypeFaceStyle.Medium -> TypefaceProvider.medium()
    TypeFaceStyle.Bold -> TypefaceProvider.bold()
}
