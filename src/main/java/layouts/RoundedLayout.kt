package layouts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.widget.FrameLayout

/**
 * FrameLayout whose children are clipped to rounded top corners. The radii are given in pixels
 * for the start and end sides and follow the layout direction.
 */
class RoundedLayout @JvmOverloads constructor(
    context: Context,
    private val cornerRadiusTopStart: Float = 0f,
    private val cornerRadiusTopEnd: Float = 0f
) : FrameLayout(context) {

    private val clipPath = Path()
    private val bounds = RectF()

    override fun dispatchDraw(canvas: Canvas) {
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val topLeft = if (rtl) cornerRadiusTopEnd else cornerRadiusTopStart
        val topRight = if (rtl) cornerRadiusTopStart else cornerRadiusTopEnd
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(
            bounds,
            floatArrayOf(topLeft, topLeft, topRight, topRight, 0f, 0f, 0f, 0f),
            Path.Direction.CW
        )
        val saved = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
