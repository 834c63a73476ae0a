package layoutparams

import android.view.ViewGroup.MarginLayoutParams

/**
 * Margins of a layout params, always in the order start, top, end, bottom. Start and end follow
 * the layout direction; the `left` / `right` names of the Kotlin forms mean start / end too.
 */
object LayoutMargins {

    @JvmStatic
    fun setMargins(params: MarginLayoutParams, start: Int, top: Int, end: Int, bottom: Int) {
        params.marginStart = start
        params.topMargin = top
        params.marginEnd = end
        params.bottomMargin = bottom
    }

    @JvmStatic
    fun set(params: MarginLayoutParams, start: Int, top: Int, end: Int, bottom: Int) =
        setMargins(params, start, top, end, bottom)

    /** The same margin on all four sides. */
    @JvmStatic
    fun setAll(params: MarginLayoutParams, margin: Int) =
        setMargins(params, margin, margin, margin, margin)

    @JvmStatic
    fun setAllMargins(params: MarginLayoutParams, margin: Int) = setAll(params, margin)

    @JvmStatic
    fun setMargin(params: MarginLayoutParams, margin: Int) = setAll(params, margin)

    @JvmStatic
    fun all(params: MarginLayoutParams, margin: Int) = setAll(params, margin)
}

/**
 * Sets all four margins (sides not given are 0) and returns the params. Positional arguments are
 * start, top, end, bottom; `allMargin` puts one value on every side.
 */
fun <T : MarginLayoutParams> T.margin(
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0,
    left: Int = start,
    right: Int = end,
    marginStart: Int = left,
    marginEnd: Int = right,
    marginBottom: Int = bottom,
    allMargin: Int? = null,
): T {
    if (allMargin != null) {
        LayoutMargins.setAll(this, allMargin)
    } else {
        LayoutMargins.setMargins(this, marginStart, top, marginEnd, marginBottom)
    }
    return this
}

/** `margin(params, start, top, end, bottom)`: the same as `params.margin(...)`. */
fun <T : MarginLayoutParams> margin(
    params: T,
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0,
    left: Int = start,
    right: Int = end,
): T = params.margin(left, top, right, bottom)

/** The same margin on all four sides. */
fun <T : MarginLayoutParams> T.applyAllMargins(margin: Int): T {
    LayoutMargins.setAll(this, margin)
    return this
}
