package background

import android.view.View
import app.theme.ThemeColor

/** Paints a view's background with a themed colour, resolved for the view's own context. */
object ViewBackground {

    @JvmStatic
    fun setColor(view: View, color: ThemeColor) {
        view.setBackgroundColor(color.value(view.context))
    }

    @JvmStatic
    fun setBackgroundColor(view: View, color: ThemeColor) = setColor(view, color)

    @JvmStatic
    fun applyBackgroundColor(view: View, color: ThemeColor) = setColor(view, color)

    @JvmStatic
    fun applyBackground(view: View, color: ThemeColor) = setColor(view, color)

    /** Kotlin: `background(color)` inside a view; `import background.ViewBackground.background`. */
    fun View.background(color: ThemeColor) = setColor(this, color)
}
