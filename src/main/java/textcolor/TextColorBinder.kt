package textcolor

import android.widget.TextView
import app.theme.ThemeColor

/**
 * Sets a TextView's text colour from a [ThemeColor], resolved against the view's context.
 */
object TextColorBinder {

    @JvmStatic
    fun bind(textView: TextView, color: ThemeColor) {
        textView.setTextColor(color.value(textView.context))
    }

    @JvmStatic
    fun setTextColor(textView: TextView, color: ThemeColor) = bind(textView, color)

    @JvmStatic
    fun bindTextColor(textView: TextView, color: ThemeColor) = bind(textView, color)

    @JvmStatic
    fun applyTextColor(textView: TextView, color: ThemeColor) = bind(textView, color)

    /** Extension form of [bind], for Kotlin callers that import it. */
    @JvmName("bindReceiver")
    fun TextView.bind(color: ThemeColor) = bind(this, color)

    /** Property form: setting it binds the colour; reading it gives the current text colour. */
    var TextView.textColor: ThemeColor
        @JvmName("getTextColorOf") get() = ThemeColor(currentTextColor, null)
        @JvmName("setTextColorOf") set(color) = bind(this, color)
}
