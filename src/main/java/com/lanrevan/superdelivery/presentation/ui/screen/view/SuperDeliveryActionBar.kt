package com.lanrevan.superdelivery.presentation.ui.screen.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.navigation.findNavController

import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider

import density.toPx

import layoutparams.FrameLayoutParams
import layoutparams.LinearLayoutParams
import layoutparams.applyAllMargins
import layoutparams.margin as applyMargins

import textcolor.TextColorBinder.textColor as textColorResId

import kotlin.math.max

/**
 * An abstract base class representing a customizable action bar in the
 * Super Delivery application.
 *
 * The [SuperDeliveryActionBar] provides a framework for creating action bars
 * with configurable start and end actions. It is intended to be extended by
 * specific action bar implementations, such as pages or dialogs.
 *
 * This class manages two linear layouts for adding actions to the start and end
 * of the bar, ensuring consistent spacing and alignment.
 *
 * Example usage:
 *
 * ```kotlin
 * class CustomActionBar(context: Context) : SuperDeliveryActionBar(context) {
 *     // Customize your action bar here
 * }
 * ```
 *
 * @param context The [Context] used to create views for this action bar.
 */
abstract class SuperDeliveryActionBar(context: Context) : FrameLayout(context) {
    /**
     * Base spacing: the action layouts take half of it as their edge margin.
     */
    val itemMargin = DpProvider.General.padding
    val itemPaddingScale = 0.2
    val endLayout: LinearLayout
    val startLayout: LinearLayout

    init {
        // Subclasses may replace this in their own init, which runs after this block.
        minimumHeight = DpProvider.General.ActionBar.pageHeight
        endLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        addView(
            endLayout,
            FrameLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                // Only the end edge gets half the item margin; startLayout mirrors this at the
                // start edge.
                applyMargins(0, 0, itemMargin / 2, 0)
            }
        )

        startLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        addView(
            startLayout,
            FrameLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                applyMargins(itemMargin / 2, 0, 0, 0)
            }
        )
    }

    /**
     * Adds an action to the start of the action bar.
     *
     * This function allows you to add a [View] to the start side of the action bar,
     * with a specified click listener. The view is sized to match the height of the
     * action bar and has padding based on the scale factor.
     *
     * @param view The [View] to be added as the start action.
     * @param listener The [View.OnClickListener] to be invoked when the action is clicked.
     */
    open fun addActionStart(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
        // Padding is a fifth of minimumHeight, truncated: a height of 56 gives 11 on every side,
        // leaving 34 of the 56 square for content.
        val paddingAsInt = (minimumHeight * itemPaddingScale).toInt()
        view.setPadding(paddingAsInt, paddingAsInt, paddingAsInt, paddingAsInt)
        // Each action is a square with side minimumHeight, read at the moment of adding.
        startLayout.addView(
            view,
            LinearLayoutParams(minimumHeight, minimumHeight).apply {
                gravity = Gravity.CENTER
            }
        )
    }

    /**
     * Adds an action to the end of the action bar.
     *
     * This function allows you to add a [View] to the end side of the action bar,
     * with a specified click listener. The view is sized to match the height of the
     * action bar and has padding based on the scale factor.
     *
     * @param view The [View] to be added as the end action.
     * @param listener The [View.OnClickListener] to be invoked when the action is clicked.
     */
    open fun addActionEnd(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
        // Same sizing as addActionStart.
        val paddingAsInt = (minimumHeight * itemPaddingScale).toInt()
        view.setPadding(paddingAsInt, paddingAsInt, paddingAsInt, paddingAsInt)
        endLayout.addView(
            view,
            LinearLayoutParams(minimumHeight, minimumHeight).apply {
                gravity = Gravity.CENTER
            }
        )
    }

    /**
     * Clears all actions from the end layout of the action bar.
     *
     * This function removes all views that have been added to the
     * end layout, effectively resetting it.
     */
    fun clearActionEnd() {
        // Only end actions are removed. In Dialog and Home this also drops the button added in
        // their init. Page does not override this, so title margins are not recomputed.
        endLayout.removeAllViews()
    }

    /**
     * Custom header component for the Super Delivery application.
     *
     * This view can be used to display a header with action views.
     *
     * @param context The context in which the view is created.
     */
    @SuppressLint("ViewConstructor")
    class Page(context: Context, localizationManager: LocalizationManager) : SuperDeliveryActionBar(context) {
        companion object {
            @JvmStatic fun onBackClicked(page: Page, view: View) {
                // findNavController searches this view's ancestors at click time and throws
                // IllegalStateException when none holds a NavController, so the bar must sit
                // inside a navigation host by then. The clicked view is unused.
                page.findNavController().navigateUp()
            }
        }

        private val backButton: IconView
        private val titleTextView: SuperDeliveryTextView

        init {
            titleTextView = SuperDeliveryTextView(context).apply {
                setTypography(Typography.B16)
                textColorResId = ColorProvider.gray1
            }
            addView(
                titleTextView,
                FrameLayoutParams.matchParent().apply {
                    gravity = Gravity.CENTER
                }
            )

            backButton = IconView(context).apply {
                setIcon("g_back")
                if (localizationManager.isRTL()) {
                    // In right-to-left layouts the back icon is turned half a turn to match the
                    // mirrored direction.
                    rotation = 180F
                }
                setColor(ColorProvider.title)
            }
            // Page overrides addActionStart to call adjustSize, which reads titleTextView. The
            // title must therefore be assigned before this call; swapping these blocks would touch
            // an unassigned field.
            addActionStart(backButton) { view ->
                onBackClicked(this, view)
            }
        }

        /**
         * Each added action can widen a side, so title margins are recomputed after every
         * addition.
         */
        override fun addActionEnd(view: View, listener: View.OnClickListener) {
            super.addActionEnd(view, listener)
            adjustSize()
        }

        override fun addActionStart(view: View, listener: View.OnClickListener) {
            super.addActionStart(view, listener)
            adjustSize()
        }

        /**
         * Gives the title equal start and end margins, sized from the wider action side. This
         * keeps the centered title centered and clear of both sides, whatever their widths.
         */
        private fun adjustSize() {
            startLayout.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            endLayout.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            // Measured widths leave out the layouts' own itemMargin / 2 edge margins, so that half
            // margin is added next.
            val size = max(startLayout.measuredWidth, endLayout.measuredWidth) + 2.toPx()

            // With a start side 144 wide, an empty end side, 2.toPx() at 6 and itemMargin at 48,
            // both title margins are 144 + 6 + 24 = 174.
            val margin = size + itemMargin / 2

            val layoutParams = titleTextView.layoutParams as ViewGroup.LayoutParams
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = margin
                marginEnd = margin
            }
            // Setting layoutParams again requests a new layout with the changed margins. Params
            // that are not MarginLayoutParams keep their margins.
            titleTextView.layoutParams = layoutParams
        }

        /**
         * Sets the title of the page.
         *
         * @param title The title to be displayed in the action bar.
         */
        fun setTitle(title: String) {
            titleTextView.text = title
        }
    }

    /**
     * Custom header component for the Super Delivery application.
     *
     * This view can be used to display a header with action views.
     *
     * @param context The context in which the view is created.
     */
    @SuppressLint("ViewConstructor")
    class Dialog(context: Context, onCloseClickListener: () -> Unit) : SuperDeliveryActionBar(context) {
        private val titleTextView: SuperDeliveryTextView

        init {
            // Set before addActionEnd below. Each action's square size and padding are read from
            // minimumHeight when it is added, so a later change would leave the close button at
            // the base height.
            minimumHeight = DpProvider.General.ActionBar.dialogHeight
            titleTextView = SuperDeliveryTextView(context).apply {
                setTypography(Typography.B16)
                textColorResId = ColorProvider.gray1
            }
            addView(
                titleTextView,
                FrameLayoutParams.wrapContent().apply {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    applyMargins(itemMargin, 0, 0, 0)
                }
            )

            val backButton = IconView(context).apply {
                setIcon("g_quit")
                setColor(ColorProvider.gray1)
            }
            addActionEnd(backButton) {
                onCloseClickListener()
            }
        }

        /**
         * Sets the title of the page.
         *
         * @param title The title to be displayed in the action bar.
         */
        fun setTitle(title: String) {
            titleTextView.text = title
        }
    }

    /**
     * Custom header component for the Super Delivery application.
     *
     * This view can be used to display a header with action views.
     *
     * @param context The context in which the view is created.
     */
    @SuppressLint("ViewConstructor")
    class Home(context: Context, onProfileClickListener: () -> Unit) : SuperDeliveryActionBar(context) {
        private val titleTextView: SuperDeliveryTextView

        init {
            // Must come before the addActionEnd call below, for the same sizing reason as in
            // Dialog.
            minimumHeight = DpProvider.General.ActionBar.height
            titleTextView = SuperDeliveryTextView(context).apply {
                setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                setTypography(Typography.B14)
                textColorResId = ColorProvider.title
                // setLines fixes the height at two lines; longer titles are cut with an ellipsis
                // at the end.
                setLines(2)
                setMaxLines(2)
                setEllipsize(TextUtils.TruncateAt.END)
            }
            addView(
                titleTextView,
                FrameLayoutParams.matchParent().apply {
                    gravity = Gravity.START
                    applyAllMargins(DpProvider.General.padding)
                }
            )

            val backButton = IconView(context).apply {
                setIcon("g_user")
                setColor(ColorProvider.title)
            }
            addActionEnd(backButton) {
                onProfileClickListener()
            }
        }

        /**
         * Sets the title of the page.
         *
         * @param title The title to be displayed in the action bar.
         */
        fun setTitle(title: String) {
            titleTextView.text = title
        }
    }

    /**
     * Custom header component for the Super Delivery application.
     *
     * This view can be used to display a header with action views.
     *
     * @param context The context in which the view is created.
     */
    @SuppressLint("ViewConstructor")
    class Profile(
        context: Context,
        onclickSetting: () -> Unit,
        onclickStatistics: () -> Unit
    ) : SuperDeliveryActionBar(context) {
        private val titleTextView: SuperDeliveryTextView

        init {
            // Must come before the addActionStart call below, for the same sizing reason as in
            // Dialog.
            minimumHeight = DpProvider.General.ActionBar.height
            titleTextView = SuperDeliveryTextView(context).apply {
                setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                setGravity(Gravity.CENTER)
                setTypography(Typography.B14)
                textColorResId = ColorProvider.title
                setLines(2)
                setMaxLines(2)
                setEllipsize(TextUtils.TruncateAt.END)
            }
            addView(
                titleTextView,
                FrameLayoutParams.matchParent().apply {
                    gravity = Gravity.CENTER
                    applyAllMargins(DpProvider.General.padding)
                }
            )

            val backButton = IconView(context).apply {
                setIcon("Settings")
                setColor(ColorProvider.title)
            }
            addActionStart(backButton) {
                onclickSetting()
            }
            addActionEnd(IconView(context).apply { setIcon("Box-Tick"); setColor(ColorProvider.title) }) { onclickStatistics() }
        }

        /**
         * Sets the title of the page.
         *
         * @param title The title to be displayed in the action bar.
         */
        fun setTitle(title: String) {
            titleTextView.text = title
        }
    }
}
