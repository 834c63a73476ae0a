/*
 * Draws a semicircular gauge: a gradient arc over the top half of a width-sized square, a
 * triangular needle, and a round hub at its centre. Assigning value, directly or through
 * setValue's animation, clamps it to max and invalidates the view. onDraw then turns value into an
 * angle out of 180 and draws the arc, needle and hub in that order, so the hub covers the needle's
 * base. Set max before value, because both the setter and the angle read it.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statistics.sub

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.SweepGradient
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class GaugeView : View {

    private val bottomNeedleRadius = 20f // 接続部のサイズ

    var min = 0
    var max = 0

    var colors = intArrayOf(Color.RED, Color.YELLOW, Color.GREEN) // 赤、黄色、緑
    var stroke = 80f // 文字盤の太さ
    // 現在値
    var value = 1
        set(value) {
            // Only values above max are clamped; values below min pass through unchanged.
            field = if (value > max) max else value
            invalidate()
        }
    var needleColor = Color.BLACK


    /**
     * Each side is inset by half the stroke so the thick arc stays inside the view. The height
     * also uses width, making a square centred at (width/2, width/2).
     */
    private fun getOvalPath(): RectF {
        val offset = stroke / 2
        return RectF(
            offset,
            offset,
            width - offset,
            width - offset
        )
    }

    private fun getGaugePaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.shader = SweepGradient(
            width / 2.toFloat(),
            width / 2.toFloat(), colors, calculatePositionOfGradient())
        return paint
    }

    private fun getNeedlePaint(): Paint {
        val linePaint = Paint()
        linePaint.color = needleColor
        linePaint.style = Paint.Style.FILL
        linePaint.isAntiAlias = true
        return linePaint
    }

    private fun getBottomNeedlePaint(): Paint {
        val dotPaint = Paint()
        dotPaint.color = needleColor
        dotPaint.style = Paint.Style.FILL
        dotPaint.strokeWidth = 5F
        dotPaint.isAntiAlias = true
        return dotPaint
    }

    constructor(context: Context) : super(context)

    private fun calculatePositionOfGradient(): FloatArray {
        val position = mutableListOf<Float>()
        var value = 0.5f
        // Sweep gradient positions run clockwise from 3 o'clock, so 0.5 is 9 o'clock and 1.0 is 3
        // o'clock again, covering the upper half. With three colours, portion is 0.25 and the
        // stops are 0.5, 0.75 and 1.0: left, top, right.
        val portion = (1 - 0.5f) / (colors.size -1)

        colors.forEach { _ ->
            position.add(value)
            value += portion
        }

        val result = FloatArray(position.size)
        var index = 0
        position.forEach {
            result[index] = it
            index++
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width.toFloat() / 2
        val y = width.toFloat() / 2
        val radius = width.toFloat() / 2
        // This is integer arithmetic: value 50 with max 100 gives 90, which points straight up.
        // Because the tip is subtracted from the centre, 0 points left and max points right.
        val valueAngle = value * 180 / max
        // The needle is shorter than the radius by twice the stroke, keeping the tip clear of the
        // coloured band.
        val nx = (radius - stroke * 2) * cos(valueAngle * PI / 180).toFloat()
        val ny = (radius - stroke * 2) * sin(valueAngle * PI / 180).toFloat()
        val valuePointer = getGaugeValuePointer(x, y, nx, ny)
        val startPointers = startPointers(valueAngle, bottomNeedleRadius, x, y)
        val needlePath = indicatorNeedlePath(startPointers[0], startPointers[1], valuePointer)
        // A sweep of -180 from angle 0 runs counterclockwise from 3 o'clock to 9 o'clock, which is
        // the upper half.
        canvas.drawArc(getOvalPath(), 0F, -180F, false, getGaugePaint())
        canvas.drawPath(needlePath, getNeedlePaint())
        canvas.drawCircle(x, y, bottomNeedleRadius, getBottomNeedlePaint())
    }

    // Tip of the needle, offset back from the centre point
    private fun getGaugeValuePointer(x: Float, y: Float, offsetX: Float, offsetY: Float): PointF {
        return PointF(x - offsetX, y - offsetY)
    }

    private fun startPointers(angle: Int, distance: Float, x: Float, y: Float): List<PointF> {
        // The two base points sit bottomNeedleRadius (d) from the centre, perpendicular to the
        // needle, at (x - d sin a, y + d cos a) and (x + d sin a, y - d cos a). At angle 90 they
        // are (x - d, y) and (x + d, y).
        val line1 = 180 - angle
        val line2 = line1 + 90
        val n1x = distance * cos((180 - line2) * PI / 180).toFloat()
        val n1y = distance * sin((180 - line2) * PI / 180).toFloat()
        val line3 = 360 - angle
        val line4 = line3 + 90
        val n2x = distance * cos((180 - line4) * PI / 180).toFloat()
        val n2y = distance * sin((180 - line4) * PI / 180).toFloat()
        return mutableListOf(
            PointF(x - n1x, y - n1y),
            PointF(x - n2x, y - n2y)
        )
    }

    private fun indicatorNeedlePath(
        pointA: PointF,
        pointB: PointF,
        tipPoint: PointF): Path {
        val path = Path()
        path.moveTo(pointA.x, pointA.y)
        path.lineTo(pointB.x, pointB.y)
        path.lineTo(tipPoint.x, tipPoint.y)
        return path
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY)
        val desiredHeight = desiredWidth / 2
        // The extra twice bottomNeedleRadius (40) leaves room for the hub, which is drawn around
        // the centre on the arc's bottom edge.
        setMeasuredDimension(desiredWidth, bottomNeedleRadius.toInt() * 2 + desiredHeight)
    }

    fun setValue(to: Int, animation: Boolean) {

        if (! animation) {
            value = to
        } else {
            // The animation always starts from min, not from the current value. Each frame goes
            // through the value setter, so clamping and redraw happen at every step.
            val animator = ValueAnimator.ofInt(min, to)
            animator.addUpdateListener { valueAnimator ->
                value = valueAnimator.animatedValue as Int
            }
            animator.duration = 400
            animator.interpolator = DecelerateInterpolator()
            animator.start()
        }



    }
}
