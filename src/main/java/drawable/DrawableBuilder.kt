package drawable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import app.theme.ThemeColor

/**
 * Builds a [GradientDrawable] (a rectangle with rounded corners or an oval) with themed colours,
 * resolved for [context] when [build] runs. The setters return the builder, so they chain.
 */
class DrawableBuilder(private val context: Context) {

    /** What [build] draws. Sizes are in pixels. */
    class Spec {
        /** [GradientDrawable.RECTANGLE] or [GradientDrawable.OVAL]. */
        @JvmField var shape: Int = GradientDrawable.RECTANGLE
        @JvmField var cornerRadius: Int = 0
        /** Radius of the two top corners (the bottom ones keep [cornerRadius]); negative: unset. */
        @JvmField var topRadius: Int = -1
        /** Top-left, top-right, bottom-right, bottom-left; wins over the other radii when set. */
        @JvmField var cornerRadii: IntArray? = null
        @JvmField var fillColor: ThemeColor? = null
        /** A fixed fill colour; wins over [fillColor] when set. */
        @JvmField var fillColorInt: Int? = null
        @JvmField var strokeWidth: Int = 0
        @JvmField var strokeColor: ThemeColor? = null
        /** A copy of the shape in [shadowColor] drawn beneath it, moved by the offsets. */
        @JvmField var shadowEnabled: Boolean = false
        @JvmField var shadowOffsetX: Int = 0
        @JvmField var shadowOffsetY: Int = 0
        @JvmField var shadowColor: ThemeColor? = null

        var type: Int
            get() = shape
            set(value) { shape = value }

        var shapeType: Int
            get() = shape
            set(value) { shape = value }
    }

    /** The same [Spec] under each name the callers use. */
    @JvmField val spec = Spec()
    @JvmField val params = spec
    @JvmField val shape = spec
    @JvmField val properties = spec
    @JvmField val buildableConfig = spec

    var shapeType: Int
        get() = spec.shape
        set(value) { spec.shape = value }

    var radius: Int
        get() = spec.cornerRadius
        set(value) { spec.cornerRadius = value }

    var topRadius: Int
        get() = spec.topRadius
        set(value) { spec.topRadius = value }

    var fillColor: Int
        get() = spec.fillColorInt ?: Color.TRANSPARENT
        set(value) { spec.fillColorInt = value }

    /** The shape type: `width(size = 1)` is [GradientDrawable.OVAL]. */
    fun width(size: Int) = apply { spec.shape = size }

    fun color(backgroundColor: ThemeColor) = apply { spec.fillColor = backgroundColor }

    fun setColor(color: ThemeColor) = color(color)

    fun solidColor(color: ThemeColor) = color(color)

    fun fillColor(color: ThemeColor) = color(color)

    fun setFillColor(color: ThemeColor) = color(color)

    fun radius(radius: Int) = apply { spec.cornerRadius = radius }

    fun cornerRadius(radius: Int) = radius(radius)

    fun setCornerRadius(radius: Int) = radius(radius)

    fun radii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) =
        apply { spec.cornerRadii = intArrayOf(topLeft, topRight, bottomRight, bottomLeft) }

    fun cornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) =
        radii(topLeft, topRight, bottomRight, bottomLeft)

    fun setCornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) =
        radii(topLeft, topRight, bottomRight, bottomLeft)

    fun stroke(color: ThemeColor) = apply { spec.strokeColor = color }

    fun strokeColor(color: ThemeColor) = stroke(color)

    fun setStrokeColor(color: ThemeColor) = stroke(color)

    fun shadow(x: Int, y: Int) = apply {
        spec.shadowEnabled = true
        spec.shadowOffsetX = x
        spec.shadowOffsetY = y
    }

    fun shadowColor(color: ThemeColor) = apply { spec.shadowColor = color }

    fun build(): Drawable {
        val fill = spec.fillColorInt ?: spec.fillColor?.value(context) ?: Color.TRANSPARENT
        val main = shapeOf(fill)
        if (spec.strokeWidth > 0 || spec.strokeColor != null) {
            main.setStroke(spec.strokeWidth, spec.strokeColor?.value(context) ?: Color.TRANSPARENT)
        }
        if (!spec.shadowEnabled) return main
        val shadow = shapeOf(spec.shadowColor?.value(context) ?: SHADOW_COLOR)
        val x = spec.shadowOffsetX
        val y = spec.shadowOffsetY
        return LayerDrawable(arrayOf(shadow, main)).apply {
            setLayerInset(0, maxOf(x, 0), maxOf(y, 0), maxOf(-x, 0), maxOf(-y, 0))
            setLayerInset(1, maxOf(-x, 0), maxOf(-y, 0), maxOf(x, 0), maxOf(y, 0))
        }
    }

    private fun shapeOf(color: Int) = GradientDrawable().apply {
        shape = spec.shape
        setColor(color)
        val radii = spec.cornerRadii
            ?: if (spec.topRadius >= 0) {
                intArrayOf(spec.topRadius, spec.topRadius, spec.cornerRadius, spec.cornerRadius)
            } else {
                null
            }
        if (radii != null) {
            cornerRadii = FloatArray(8) { radii[it / 2].toFloat() }
        } else {
            cornerRadius = spec.cornerRadius.toFloat()
        }
    }

    private companion object {
        /** Black at 20 % opacity, when no shadow colour is given. */
        const val SHADOW_COLOR = 0x33000000
    }
}
