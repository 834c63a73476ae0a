package layoutparams

import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * LinearLayout.LayoutParams with short factories. With one size it is full width and that height.
 * The "weighted" factories take the spare room of a row (width 0, weight 1).
 */
open class LinearLayoutParams(width: Int, height: Int) : LinearLayout.LayoutParams(width, height) {

    constructor(height: Int) : this(MATCH_PARENT, height)

    /** Java: `new LinearLayoutParams(width, weight, height)`. */
    constructor(width: Int, weight: Float, height: Int) : this(width, height) {
        this.weight = weight
    }

    /**
     * Kotlin: `LinearLayoutParams.wrapContent()` or `LinearLayoutParams.Factory.wrapContent()`;
     * Java also `LinearLayoutParams.Companion.create()`.
     */
    companion object Factory {
        const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT

        @JvmField
        val Companion: Factory = this

        /** Read by Java callers, which do not use the value. */
        @JvmField
        val stability: Int = 0

        @JvmStatic
        fun matchParent() = LinearLayoutParams(MATCH_PARENT, MATCH_PARENT)

        @JvmStatic
        fun wrapContent() = LinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT)

        @JvmStatic
        fun createBasic() = wrapContent()

        @JvmStatic
        fun timeParams() = wrapContent()

        @JvmStatic
        fun wrapParams() = wrapContent()

        /** Full width, wrapped height: a row of a vertical list. */
        @JvmStatic
        fun matchWidth() = LinearLayoutParams(MATCH_PARENT, WRAP_CONTENT)

        @JvmStatic
        fun fillWidth() = matchWidth()

        @JvmStatic
        fun matchParentWrapContent() = matchWidth()

        @JvmStatic
        fun create() = matchWidth()

        @JvmStatic
        fun createDefault() = matchWidth()

        @JvmStatic
        fun defaultParams() = matchWidth()

        @JvmStatic
        fun defaults() = matchWidth()

        /** Width 0 and weight 1: takes the spare width of a horizontal row. */
        @JvmStatic
        fun weighted() = LinearLayoutParams(0, WRAP_CONTENT).apply { weight = 1f }

        @JvmStatic
        fun weightedWidth() = weighted()

        @JvmStatic
        fun titleParams() = weighted()

        /** Empty room that takes the spare space in either orientation. */
        @JvmStatic
        fun spacer() = LinearLayoutParams(0, 0).apply { weight = 1f }
    }
}
