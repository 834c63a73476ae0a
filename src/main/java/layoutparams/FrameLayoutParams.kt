package layoutparams

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * FrameLayout.LayoutParams with short factories. With one size it is full width and that height;
 * with none it is full width and wrapped height (the child of a ScrollView or a card).
 */
open class FrameLayoutParams(width: Int, height: Int) : FrameLayout.LayoutParams(width, height) {

    constructor(height: Int) : this(MATCH_PARENT, height)

    constructor() : this(WRAP_CONTENT)

    /**
     * Kotlin: `FrameLayoutParams.matchParent()` or `FrameLayoutParams.Factory.matchParent()`;
     * Java also `FrameLayoutParams.Companion.matchParent()`.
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
        fun matchParent() = FrameLayoutParams(MATCH_PARENT, MATCH_PARENT)

        @JvmStatic
        fun fillParent() = matchParent()

        /** Full size; callers shorten it with margins. */
        @JvmStatic
        fun defaultParams() = matchParent()

        @JvmStatic
        fun wrapContent() = FrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT)

        /** Wrapped in both directions; callers set the gravity. */
        @JvmStatic
        fun create() = wrapContent()

        @JvmStatic
        fun centered() = wrapContent().apply { gravity = Gravity.CENTER }

        @JvmStatic
        fun wrapContentCentered() = wrapContent().apply { gravity = Gravity.CENTER }

        @JvmStatic
        fun matchWidth() = FrameLayoutParams(MATCH_PARENT, WRAP_CONTENT)

        @JvmStatic
        fun fillWidth() = matchWidth()

        @JvmStatic
        fun createDefault() = matchWidth()
    }
}
