package layoutparams

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout.LayoutParams with short factories. The "fill" factories use MATCH_CONSTRAINT
 * (0), so the size comes from the constraints set later (ConstraintSet); a MATCH_CONSTRAINT side
 * needs constraints on both its edges, or it stays 0.
 */
open class ConstraintParams(width: Int, height: Int) :
    ConstraintLayout.LayoutParams(width, height) {

    /** Kotlin: `ConstraintParams.wrap()` or `ConstraintParams.Factory.wrap()`. */
    companion object Factory {
        /** The size of a fill factory: MATCH_CONSTRAINT. */
        const val DEFAULT_SIZE = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT

        @JvmStatic
        fun wrap() = ConstraintParams(WRAP_CONTENT, WRAP_CONTENT)

        @JvmStatic
        fun wrapContent() = wrap()

        @JvmStatic
        fun matchParent() = ConstraintParams(MATCH_PARENT, MATCH_PARENT)

        @JvmStatic
        fun fill() = ConstraintParams(DEFAULT_SIZE, DEFAULT_SIZE)

        @JvmStatic
        fun fillParent() = fill()

        /** Width from the start/end constraints, height of the content. */
        @JvmStatic
        fun matchConstraint() = fillWidth()

        @JvmStatic
        fun fillWidth() = ConstraintParams(DEFAULT_SIZE, WRAP_CONTENT)
    }
}
