/*
 * The whole sheet comes from one Int. onCreateContainerView reads the rating from the arguments
 * and builds a white column: a dialog action bar whose close action dismisses the sheet, then five
 * rows made in a loop. Callers pass the rating to the secondary constructor, while the empty
 * primary one stays for the framework. The view model is the empty base dialog view model and
 * takes no part in the layout.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.sub

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import background.ViewBackground
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseBottomSheetDialogFragment
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.StarView
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryActionBar
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import layoutparams.LinearLayoutParams
import layoutparams.margin
import org.koin.androidx.viewmodel.ext.android.viewModel
import textcolor.TextColorBinder

/**
 * Bottom sheet that explains the star rating: one row per level, five stars down to one, each
 * with its description beside it; the row of the given rating is in bold. The rating travels in
 * the arguments, so the sheet survives being re-created.
 */
class StatisticsInfoDialogFragment() : BaseBottomSheetDialogFragment<StatisticsInfoDialogViewModel>() {

    /**
     * Delegates to the empty constructor and stores the rating only in the bundle, which is all
     * that onCreateContainerView reads.
     */
    constructor(rating: Int) : this() {
        arguments = bundleOf(KEY_RATING to rating)
    }

    override val viewModel: StatisticsInfoDialogViewModel by viewModel()
    /**
     * Getters over shared dimensions: this sheet takes the location sheet's height and the common
     * corner radius.
     */
    override val dialogHeight: Int get() = DpProvider.General.bottomSheetLocationHeight
    override val dialogCorner: Float get() = DpProvider.General.shapeRadius.toFloat()

    override fun onCreateContainerView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without arguments the rating is 0, which matches none of the levels 1 to 5, so no row is
        // bold.
        val rating = arguments?.getInt(KEY_RATING) ?: 0
        // Index 0 holds the one-star text, so level n reads descriptions[n - 1]; five stars take
        // index 4, performance5.
        val descriptions = listOf(
            StringProvider.performance1, StringProvider.performance2, StringProvider.performance3,
            StringProvider.performance4, StringProvider.performance5
        )
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            ViewBackground.setColor(this, ColorProvider.alwaysWhite)
            addView(SuperDeliveryActionBar.Dialog(context) { dismiss() }.apply {
                setTitle(StringProvider.yourPerformance)
            }, LinearLayoutParams.matchWidth())
            // Counting down puts the five-star row first, so a rating of 3 makes the third row
            // from the top bold.
            for (stars in 5 downTo 1) {
                addView(LinearLayout(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    addView(StarView(context).apply { setValue(stars) }, LinearLayoutParams.wrapContent())
                    addView(SuperDeliveryTextView(context).apply {
                        // Weight and colour change together: the matching row is bold black and
                        // all others are regular grey.
                        setTypography(if (stars == rating) Typography.B14 else Typography.R14)
                        TextColorBinder.bind(this, if (stars == rating) ColorProvider.alwaysBlack else ColorProvider.gray7)
                        text = descriptions[stars - 1]
                    }, LinearLayoutParams.weighted().margin(start = DpProvider.General.defaultMargin2X))
                }, LinearLayoutParams.matchWidth().margin(
                    start = DpProvider.General.defaultMargin4X, top = DpProvider.General.defaultMargin2X,
                    end = DpProvider.General.defaultMargin4X))
            }
        }
    }

    companion object {
        /**
         * The key is written by the constructor and read back when the view is built.
         */
        private const val KEY_RATING = "rating"
    }
}
