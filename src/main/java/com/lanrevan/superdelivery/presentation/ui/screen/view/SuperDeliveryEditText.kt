package com.lanrevan.superdelivery.presentation.ui.screen.view

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText

import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ui.extension.EditTextExtensionsKt
import com.lanrevan.superdelivery.presentation.ui.extension.ValidationException
import com.lanrevan.superdelivery.presentation.ui.extension.ValidationType

import app.theme.ThemeColor

import background.ViewBackground

import layoutparams.LinearLayoutParams

import textcolor.TextColorBinder

/**
 * A text field as a column: a row with an optional start icon and the [editText], a base line
 * under it, and an error text that shows only while [validate] fails.
 */
class SuperDeliveryEditText(context: Context) : LinearLayout(context) {

    val editText: EditText = AppCompatEditText(context).apply {
        background = null
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setPadding(0, 0, 0, 0)
        setTypography(this, Typography.R14)
        TextColorBinder.bind(this, ColorProvider.title)
        setHintTextColor(ColorProvider.hint.value(context))
    }

    private val row = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = DpProvider.General.Button.height
    }
    private val baseLine = View(context)
    private val errorText = SuperDeliveryTextView(context).apply {
        setTypography(Typography.R12)
        TextColorBinder.bind(this, ColorProvider.error)
        visibility = GONE
    }
    private var iconView: IconView? = null
    private var baseColor: ThemeColor = ColorProvider.gray2
    private var validationType: ValidationType = ValidationType.Optional

    var imeOptions: Int
        get() = editText.imeOptions
        set(value) {
            editText.imeOptions = value
        }

    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
        }

    var hint: CharSequence?
        get() = editText.hint
        set(value) {
            editText.hint = value
        }

    /**
     * The field's text as a plain string.
     */
    val text: String
        get() = editText.text.toString()

    init {
        orientation = VERTICAL
        row.addView(editText, LinearLayoutParams.weighted())
        addView(row, LinearLayoutParams.matchWidth())
        addView(baseLine, LinearLayoutParams(LayoutParams.MATCH_PARENT, DpProvider.General.oneUnit))
        addView(errorText, LinearLayoutParams.matchWidth())
        ViewBackground.setColor(baseLine, baseColor)
    }

    fun applySingleLine() {
        editText.setSingleLine()
    }

    /**
     * Puts the icon [icon] in [color] before the text. The row takes the direction given by
     * [isRtl], so the icon stays on the start side of the text in both directions.
     */
    fun setDrawableStart(isRtl: Boolean, icon: String, color: ThemeColor) {
        row.layoutDirection = if (isRtl) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
        editText.textDirection = if (isRtl) TEXT_DIRECTION_RTL else TEXT_DIRECTION_LTR
        val view = iconView ?: IconView(context).also {
            iconView = it
            val size = DpProvider.General.defaultIconSize
            row.addView(it, 0, LinearLayoutParams(size, size).apply {
                marginEnd = DpProvider.General.defaultMargin2X
            })
        }
        view.setIcon(icon)
        view.setColor(color)
    }

    /**
     * The rule that [validate] checks. A password rule also hides the typed characters; the
     * password input type switches the font to monospace, so the field's font is put back.
     */
    fun setValidationType(type: ValidationType) {
        validationType = type
        if (type is ValidationType.Required && type.type is ValidationType.RequiredType.Password) {
            val font = editText.typeface
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            editText.typeface = font
        }
    }

    /**
     * Runs [listener] when the keyboard's Done action is pressed in this field.
     */
    fun setOnDoneListener(listener: () -> Unit) {
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                listener()
                true
            } else {
                false
            }
        }
    }

    /**
     * The colour of the base line while the field is not in error.
     */
    fun setBaseColor(color: ThemeColor) {
        baseColor = color
        if (errorText.visibility != VISIBLE) ViewBackground.setColor(baseLine, color)
    }

    /**
     * Checks the text against the validation type. A failure shows the rule's message under the
     * field and turns the base line to the error colour; a pass hides the message again.
     */
    fun validate(): Boolean = try {
        EditTextExtensionsKt.isValid(editText, validationType)
        errorText.visibility = GONE
        ViewBackground.setColor(baseLine, baseColor)
        true
    } catch (e: ValidationException) {
        errorText.text = e.message
        errorText.visibility = VISIBLE
        ViewBackground.setColor(baseLine, ColorProvider.error)
        false
    }
}
