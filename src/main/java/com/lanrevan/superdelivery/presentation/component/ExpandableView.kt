/*
 * A vertical LinearLayout stacks two view groups supplied by subclasses, keeping the first one
 * shown and animating the second between zero height and its content height. collapse shrinks the
 * second group's layout height on each animation frame and hides it on the last frame. expand
 * measures the group at the parent's width, shows it, grows it to that height and then leaves it
 * at WRAP_CONTENT. Both methods record the new state in _isCollapsed, and toggle reads that flag
 * to choose a direction.
 */
package com.lanrevan.superdelivery.presentation.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import layoutparams.LinearLayoutParams

abstract class ExpandableView(context: Context, isCollapsed: Boolean = false) : LinearLayout(context) {

    /**
     * The init block below first reads these values, which happens during the base constructor, so
     * the subclass initializers must not depend on the subclass's own properties.
     */
    val firstViewGroup: ViewGroup by lazy { initializeFirstViewGroup() }
    val secondViewGroup: ViewGroup by lazy { initializeSecondViewGroup() }

    /**
     * This flag is set as soon as an animation starts, not when it finishes.
     */
    private var _isCollapsed: Boolean = isCollapsed
    val isCollapsed: Boolean get() = _isCollapsed

    abstract fun initializeFirstViewGroup(): ViewGroup
    abstract fun initializeSecondViewGroup(): ViewGroup

    // -1 means the duration is derived from the height of the second view group
    var expandDuration: Long = -1
    var collapseDuration: Long = -1

    init {
        orientation = VERTICAL
        addView(firstViewGroup, LinearLayoutParams.create())
        addView(secondViewGroup, LinearLayoutParams.create())
        if (isCollapsed) {
            secondViewGroup.updateLayoutParams { height = 0 }
            secondViewGroup.visibility = GONE
        }
    }

    fun collapse() {
        val viewToCollapse = secondViewGroup
        // The collapse starts from the height found in the last measure pass.
        val initialHeight = viewToCollapse.measuredHeight

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    viewToCollapse.visibility = GONE
                } else {
                    viewToCollapse.layoutParams.height = initialHeight -
                            (initialHeight * interpolatedTime).toInt()
                    viewToCollapse.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // By default the duration is one millisecond per dp, so 300 px at density 2.0 gives 150
        // ms.
        animation.duration = if (collapseDuration == (-1).toLong()) {
            (initialHeight / viewToCollapse.context.resources.displayMetrics.density).toLong()
        } else {
            collapseDuration
        }

        viewToCollapse.startAnimation(animation)
        _isCollapsed = true
    }

    fun expand() {
        val viewToExpand = secondViewGroup
        val targetParent: View = viewToExpand.parent as View
        val childWidthSpec = MeasureSpec.makeMeasureSpec(
            targetParent.width, MeasureSpec.EXACTLY
        )
        // An UNSPECIFIED height lets the group report its full content height at the parent's
        // exact width.
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        viewToExpand.measure(childWidthSpec, childHeightSpec)
        val targetHeight = viewToExpand.measuredHeight
        // The expand starts from the current laid-out height, so one that interrupts a collapse
        // continues from where the view is.
        val currentHeight = viewToExpand.height
        viewToExpand.visibility = VISIBLE

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the final frame the height becomes WRAP_CONTENT, so later content changes
                // still resize the group.
                viewToExpand.layoutParams.height = if (interpolatedTime == 1f)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    (currentHeight +  (targetHeight - currentHeight) * interpolatedTime).toInt()

                viewToExpand.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = if (expandDuration == (-1).toLong()) {
            (targetHeight / viewToExpand.context.resources.displayMetrics.density).toLong()
        } else {
            expandDuration
        }

        viewToExpand.startAnimation(animation)
        _isCollapsed = false
    }

    fun toggle() {
        // The flag flips when an animation starts, so a second toggle during an animation reverses
        // it.
        if (_isCollapsed) expand() else collapse()
    }
}
