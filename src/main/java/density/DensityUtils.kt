package density

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to screen pixels. It takes no Context: the density comes
 * from the system resources, which match the display the app runs on.
 */
object DensityUtils {

    /** [value] dp in pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(value: Int): Int = dp(value)

    @JvmStatic
    fun toPx(value: Int): Int = dp(value)
}

/** `dp(16)`: 16 dp in pixels. */
fun dp(value: Int): Int = DensityUtils.dp(value)

/** `16.dp`: 16 dp in pixels. */
val Int.dp: Int
    get() = DensityUtils.dp(this)

/** `16.toPx()`: 16 dp in pixels. */
fun Int.toPx(): Int = DensityUtils.dp(this)
