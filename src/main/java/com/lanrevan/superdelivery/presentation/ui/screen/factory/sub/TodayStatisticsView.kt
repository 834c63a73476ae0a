/*
 * Builds a rounded card that shows today's delivered order count, the wallet amount, a localized
 * description and a three-step bonus progress bar, all laid out in code inside one
 * ConstraintLayout. The constructor creates every child through the create functions, adds them,
 * and then wires them all in a single ConstraintSet pass. Later, set() fills the texts and places
 * the step dots and a progress marker by setting their horizontal bias. The fill bar's end is tied
 * to a 1-pixel marker view, so moving that marker resizes the fill. The inner StepView draws one
 * threshold dot, and the inner CoinView draws the coin row and bonus label that sit under the
 * dots.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider.INSTANCE as ExtraProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography

import imageloading.ImageLoader
import background.ViewBackground
import density.dp
import textcolor.TextColorBinder
import layoutparams.ConstraintParams as ConstraintLayoutParams
import layoutparams.FrameLayoutParams
import layoutparams.LinearLayoutParams
import layoutparams.LayoutMargins
import layoutparams.FrameLayoutParams as SizedLayoutParams
import drawable.DrawableBuilder as GradientDrawableBuilder

/**
 * Card whose content lives in constraintLayout. The layout must be built in init before set()
 * runs, because set() casts children's layoutParams to ConstraintLayout.LayoutParams to change
 * their bias.
 */
class TodayStatisticsView(
    context: Context
) : CardView(context) {

    /**
     * This is the card's only direct child; every other view in the class is placed inside it.
     */
    private val constraintLayout = ConstraintLayout(context)

    /**
     * Property initializers run in declaration order before the init block, so these views already
     * exist when init adds them. The two exceptions, divider and dividerProgress, are created
     * inside init.
     */
    private val image = createImage()
    private val todayOrderText = createTodayOrderText()
    private val todayOrder = createTodayOrder()
    private val divider: View
    private val yourWalletText = createYourWalletText()
    private val yourWallet = createYourWallet()
    private val description = createDescription()
    private val emptyProgress = createEmptyProgress()
    private val fillProgress = createFillProgress()
    /**
     * Invisible marker that slides along the track. fillProgress ends at its end edge, so the
     * marker's horizontal bias decides how much of the bar looks filled.
     */
    private val dividerProgress: View
    /**
     * All three dots get identical constraints to the track; only the horizontal bias applied in
     * set() separates them.
     */
    private val step1 = createStepView()
    private val step2 = createStepView()
    private val step3 = createStepView()
    /**
     * Each coin group is centered in the gap after its step dot; the third group sits between
     * step3 and the track end.
     */
    private val coinView1 = createCoinView()
    private val coinView2 = createCoinView()
    private val coinView3 = createCoinView()

    init {
        // Radius and elevation are both 16dp converted to pixels and passed as floats, as CardView
        // requires.
        radius = dp(16).toFloat()
        elevation = dp(16).toFloat()


        // The gift image is 52dp square and is pinned to the parent's top and end by the
        // constraints below.
        constraintLayout.addView(
            image,
            ConstraintLayoutParams(dp(52), dp(52)).apply {
                LayoutMargins.set(this, 0, dp(16), dp(16), 0)
            }
        )

        constraintLayout.addView(
            todayOrderText,
            ConstraintLayoutParams.wrapContent().apply {
                LayoutMargins.set(this, dp(16), dp(8), 0, 0)
            }
        )

        // No margins are set here; the constraints place the value right after its label and
        // center it vertically on that label.
        constraintLayout.addView(
            todayOrder,
            ConstraintLayoutParams.wrapContent()
        )

        // Created inline rather than by a factory, but it still needs a generated id because
        // ConstraintSet refers to views only by id.
        divider = View(context).also {
            it.id = View.generateViewId()
            ViewBackground.setColor(it, ColorProvider.gray7)
        }
        // A height of 0 makes the line match its constraints, so it spans the height of
        // todayOrderText within its margins and is 1dp wide.
        constraintLayout.addView(
            divider,
            ConstraintLayoutParams(dp(1), 0).apply {
                LayoutMargins.set(this, dp(28), dp(3), 0, dp(3))
            }
        )


        constraintLayout.addView(
            yourWalletText,
            ConstraintLayoutParams.wrapContent().apply {
                LayoutMargins.set(this, dp(28), 0, 0, 0)
            }
        )

        constraintLayout.addView(
            yourWallet,
            ConstraintLayoutParams.wrapContent()
        )

        constraintLayout.addView(
            description,
            ConstraintLayoutParams.wrapContent().apply {
                LayoutMargins.set(this, 0, dp(16), 0, 0)
            }
        )
        // Width 0 stretches the track between the parent's start and end, inside its margins. The
        // 14dp-tall track is the reference that the fill, the marker and all step dots are
        // constrained to.
        constraintLayout.addView(
            emptyProgress,
            ConstraintLayoutParams(0, dp(14)).apply {
                LayoutMargins.set(this, dp(16), dp(24), dp(16), dp(32))
            }
        )
        // A 0x0 size lets the fill take both dimensions from its constraints: the same top, bottom
        // and start as the track, with its end following dividerProgress. It is added after
        // emptyProgress, so it draws over the track.
        constraintLayout.addView(
            fillProgress,
            ConstraintLayoutParams(0, 0)
        )

        dividerProgress = View(context).also {
            it.id = View.generateViewId()
        }
        // The size is 1x1 in raw pixels. The marker is constrained to the track on all four sides,
        // so only its bias decides where it stands.
        constraintLayout.addView(
            dividerProgress,
            ConstraintLayoutParams(1, 1)
        )

        // The dots are added after the bar views, so in the layout's child order they draw on top
        // of the track and the fill.
        constraintLayout.addView(
            step1,
            ConstraintLayoutParams(dp(24), dp(24))
        )

        constraintLayout.addView(
            step2,
            ConstraintLayoutParams(dp(24), dp(24))
        )

        constraintLayout.addView(
            step3,
            ConstraintLayoutParams(dp(24), dp(24))
        )

        // Only coinView1 has margins and a bottom link to the parent. The other two copy its top
        // and bottom, so its margins set the spacing below the dots and above the card's bottom
        // edge for the whole row.
        constraintLayout.addView(
            coinView1,
            ConstraintLayoutParams.wrapContent().apply {
                LayoutMargins.set(this, 0, dp(8), 0, dp(16))
            }
        )
        constraintLayout.addView(
            coinView2,
            ConstraintLayoutParams.wrapContent()
        )
        constraintLayout.addView(
            coinView3,
            ConstraintLayoutParams.wrapContent()
        )

        // clone copies the sizes and margins already given through addView, so the connects below
        // add constraints without losing them. This only works once every child has been added
        // with its id.
        ConstraintSet()
            .apply {
                clone(constraintLayout)
                connect(image.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(
                    image.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )

                connect(todayOrderText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                // The label's top follows the gift image's top, which lines up the header row with
                // the image.
                connect(todayOrderText.id, ConstraintSet.TOP, image.id, ConstraintSet.TOP)

                // Linking both top and bottom to the label centers the value on it vertically. The
                // divider, yourWalletText and yourWallet repeat this pattern, each centered on the
                // view before it, forming one row.
                connect(todayOrder.id, ConstraintSet.START, todayOrderText.id, ConstraintSet.END)
                connect(todayOrder.id, ConstraintSet.TOP, todayOrderText.id, ConstraintSet.TOP)
                connect(todayOrder.id, ConstraintSet.BOTTOM, todayOrderText.id, ConstraintSet.BOTTOM)

                connect(divider.id, ConstraintSet.START, todayOrderText.id, ConstraintSet.END)
                connect(divider.id, ConstraintSet.TOP, todayOrderText.id, ConstraintSet.TOP)
                connect(divider.id, ConstraintSet.BOTTOM, todayOrderText.id, ConstraintSet.BOTTOM)

                connect(yourWalletText.id, ConstraintSet.START, divider.id, ConstraintSet.END)
                connect(yourWalletText.id, ConstraintSet.TOP, divider.id, ConstraintSet.TOP)
                connect(yourWalletText.id, ConstraintSet.BOTTOM, divider.id, ConstraintSet.BOTTOM)

                connect(yourWallet.id, ConstraintSet.START, yourWalletText.id, ConstraintSet.END)
                connect(yourWallet.id, ConstraintSet.TOP, yourWalletText.id, ConstraintSet.TOP)
                connect(yourWallet.id, ConstraintSet.BOTTOM, yourWalletText.id, ConstraintSet.BOTTOM)

                // The description starts at the label's start edge, directly under it; its top
                // margin was set in addView.
                connect(description.id, ConstraintSet.START, todayOrderText.id, ConstraintSet.START)
                connect(description.id, ConstraintSet.TOP, todayOrderText.id, ConstraintSet.BOTTOM)

                connect(emptyProgress.id, ConstraintSet.TOP, description.id, ConstraintSet.BOTTOM)
                connect(emptyProgress.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(emptyProgress.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                // Constraining the marker to both ends of the track gives it a free range along
                // the bar, and horizontalBias in set() picks its spot.
                connect(dividerProgress.id, ConstraintSet.TOP, emptyProgress.id, ConstraintSet.TOP)
                connect(dividerProgress.id, ConstraintSet.START, emptyProgress.id, ConstraintSet.START)
                connect(dividerProgress.id, ConstraintSet.BOTTOM, emptyProgress.id, ConstraintSet.BOTTOM)
                connect(dividerProgress.id, ConstraintSet.END, emptyProgress.id, ConstraintSet.END)

                connect(fillProgress.id, ConstraintSet.TOP, emptyProgress.id, ConstraintSet.TOP)
                connect(fillProgress.id, ConstraintSet.START, emptyProgress.id, ConstraintSet.START)
                connect(fillProgress.id, ConstraintSet.BOTTOM, emptyProgress.id, ConstraintSet.BOTTOM)
                // The end goes to the marker's end rather than the track's, so the fill grows from
                // the track start up to the marker.
                connect(fillProgress.id, ConstraintSet.END, dividerProgress.id, ConstraintSet.END)

                // With four-sided links and no bias yet, each dot would sit at the track's center
                // until set() spreads the dots out.
                connect(step1.id, ConstraintSet.TOP, emptyProgress.id, ConstraintSet.TOP)
                connect(step1.id, ConstraintSet.BOTTOM, emptyProgress.id, ConstraintSet.BOTTOM)
                connect(step1.id, ConstraintSet.START, emptyProgress.id, ConstraintSet.START)
                connect(step1.id, ConstraintSet.END, emptyProgress.id, ConstraintSet.END)

                connect(step2.id, ConstraintSet.TOP, emptyProgress.id, ConstraintSet.TOP)
                connect(step2.id, ConstraintSet.BOTTOM, emptyProgress.id, ConstraintSet.BOTTOM)
                connect(step2.id, ConstraintSet.START, emptyProgress.id, ConstraintSet.START)
                connect(step2.id, ConstraintSet.END, emptyProgress.id, ConstraintSet.END)

                connect(step3.id, ConstraintSet.TOP, emptyProgress.id, ConstraintSet.TOP)
                connect(step3.id, ConstraintSet.BOTTOM, emptyProgress.id, ConstraintSet.BOTTOM)
                connect(step3.id, ConstraintSet.START, emptyProgress.id, ConstraintSet.START)
                connect(step3.id, ConstraintSet.END, emptyProgress.id, ConstraintSet.END)

                // Linking top to step1's bottom and bottom to the parent's bottom puts the coins
                // below the dots. The start and end links center the group between step1 and
                // step2.
                connect(coinView1.id, ConstraintSet.TOP, step1.id, ConstraintSet.BOTTOM)
                connect(coinView1.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(coinView1.id, ConstraintSet.START, step1.id, ConstraintSet.END)
                connect(coinView1.id, ConstraintSet.END, step2.id, ConstraintSet.START)

                connect(coinView2.id, ConstraintSet.TOP, coinView1.id, ConstraintSet.TOP)
                connect(coinView2.id, ConstraintSet.BOTTOM, coinView1.id, ConstraintSet.BOTTOM)
                connect(coinView2.id, ConstraintSet.START, step2.id, ConstraintSet.END)
                connect(coinView2.id, ConstraintSet.END, step3.id, ConstraintSet.START)

                connect(coinView3.id, ConstraintSet.TOP, coinView1.id, ConstraintSet.TOP)
                connect(coinView3.id, ConstraintSet.BOTTOM, coinView1.id, ConstraintSet.BOTTOM)
                connect(coinView3.id, ConstraintSet.START, step3.id, ConstraintSet.END)
                // The last group spans from step3 to the track's end, since there is no fourth
                // step to end at.
                connect(coinView3.id, ConstraintSet.END, emptyProgress.id, ConstraintSet.END)

            }.applyTo(constraintLayout)

        addView(
            constraintLayout,
            SizedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Every factory assigns View.generateViewId() because the ConstraintSet in init connects views
     * only by id.
     */
    private fun createCoinView(): CoinView =
        CoinView().also {
            it.id = View.generateViewId()
        }

    /**
     * Starts with no text; set() fills it with the Arabic or English description.
     */
    @SuppressLint("SetTextI18n")
    private fun createDescription(): SuperDeliveryTextView =
        SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            TextColorBinder.bind(this, ColorProvider.alwaysBlack)
            setTypography(Typography.R14)
        }

    /**
     * Rounded track whose corner radius is half the general button radius. createFillProgress
     * builds the same shape in the fill color, so the two line up edge to edge.
     */
    private fun createEmptyProgress(): View =
        View(context).apply {
            id = View.generateViewId()
            background = GradientDrawableBuilder(context).apply {
                cornerRadius(DpProvider.General.Button.radius / 2)
                solidColor(ColorProvider.emptyProgress)
            }.build()
        }

    private fun createFillProgress(): View =
        View(context).apply {
            id = View.generateViewId()
            background = GradientDrawableBuilder(context).apply {
                cornerRadius(DpProvider.General.Button.radius / 2)
                solidColor(ColorProvider.fillProgress)
            }.build()
        }

    /**
     * The gift image loads only when ExtraProvider.gift returns a non-null value; otherwise the
     * view stays empty but keeps its 52dp box. adjustViewBounds keeps the image's aspect ratio
     * within that box.
     */
    private fun createImage(): ImageView =
        ImageView(context).apply {
            id = ImageView.generateViewId()
            adjustViewBounds = true
            ExtraProvider.gift(context)?.let {
                ImageLoader.load(this, it)
            }
        }

    private fun createStepView(): StepView =
        StepView().apply {
            id = View.generateViewId()
        }

    /**
     * Shows "0" until set() supplies the delivered count.
     */
    private fun createTodayOrder(): SuperDeliveryTextView =
        SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            TextColorBinder.bind(this, ColorProvider.alwaysBlack)
            setTypography(Typography.B14)
            text = "0"
        }

    private fun createTodayOrderText(): SuperDeliveryTextView =
        SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            TextColorBinder.bind(this, ColorProvider.alwaysBlack)
            setTypography(Typography.R12)
            text = StringProvider.todayOrders
        }

    /**
     * Starts empty; set() writes walletAmount into it.
     */
    @SuppressLint("SetTextI18n")
    private fun createYourWallet(): SuperDeliveryTextView =
        SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            TextColorBinder.bind(this, ColorProvider.alwaysBlack)
            setTypography(Typography.B14)
        }

    private fun createYourWalletText(): SuperDeliveryTextView =
        SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            TextColorBinder.bind(this, ColorProvider.alwaysBlack)
            setTypography(Typography.R12)
            text = StringProvider.yourWallet
        }

    /**
     * Fills the card from one TodayPerformance snapshot and can be called again, since every text,
     * step state, coin row and bias is overwritten on each call. The progress math splits the bar
     * between the three thresholds in order, so it relies on bonusThresholdOne < bonusThresholdTwo
     * < bonusThresholdThree.
     */
    fun set(todayPerformance: StatisticsAndOngoingOrder.TodayPerformance, localizationManager: LocalizationManager) {
        todayOrder.text = todayPerformance.todayOrderDeliveredCount.toString()
        yourWallet.text = todayPerformance.walletAmount.toString()
        // When isArabic is true, descriptionAr is shown; any other language gets descriptionEn.
        if (localizationManager.isArabic())
            description.text = todayPerformance.descriptionAr
        else
            description.text = todayPerformance.descriptionEn





        step1.setText(
            todayPerformance.bonusThresholdOne.orderCount.toString()
        )
        // A step counts as passed once the delivered count reaches its order count; for example, a
        // threshold of 5 with 5 delivered is passed.
        step1.setPassed(
            todayPerformance.todayOrderDeliveredCount >= todayPerformance.bonusThresholdOne.orderCount
        )
        // The coin count matches the step number: one coin for the first bonus, two for the second
        // and three for the third.
        coinView1.setData(
            1,
            todayPerformance.bonusThresholdOne.extraMoney
        )

        step2.setText(
            todayPerformance.bonusThresholdTwo.orderCount.toString()
        )
        step2.setPassed(
            todayPerformance.todayOrderDeliveredCount >= todayPerformance.bonusThresholdTwo.orderCount
        )
        coinView2.setData(
            2,
            todayPerformance.bonusThresholdTwo.extraMoney
        )


        step3.setText(
            todayPerformance.bonusThresholdThree.orderCount.toString()
        )
        step3.setPassed(
            todayPerformance.todayOrderDeliveredCount >= todayPerformance.bonusThresholdThree.orderCount
        )
        coinView3.setData(
            3,
            todayPerformance.bonusThresholdThree.extraMoney
        )

        (step1.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The dots sit at bias 0.25, 0.5 and 0.75 of the track's free space. Reassigning the
            // layoutParams below makes the view request a new layout, so the new bias takes
            // effect.
            horizontalBias = 0.25f
        }.let {
            step1.layoutParams = it
        }

        (step2.layoutParams as ConstraintLayout.LayoutParams).apply {
            horizontalBias = 0.5f
        }.let {
            step2.layoutParams = it
        }

        (step3.layoutParams as ConstraintLayout.LayoutParams).apply {
            horizontalBias = 0.75f
        }.let {
            step3.layoutParams = it
        }

        // Each threshold segment fills another quarter of the progress bar
        var prog = 0f


        // Segment one covers 0 to the first threshold and maps it to 0 to 0.25. For example, with
        // a first threshold of 4 and 2 delivered, 2 × 25 / 4 / 100 = 0.125.
        if (todayPerformance.todayOrderDeliveredCount in 0 .. todayPerformance.bonusThresholdOne.orderCount){
            prog = todayPerformance.todayOrderDeliveredCount * 25f / todayPerformance.bonusThresholdOne.orderCount / 100f
        }



        // This range shares its lower bound with segment one and overrides it there; both give
        // 0.25 at that point, so the bar does not jump. For example, with thresholds 4 and 10 and
        // 7 delivered, (7 − 4) × 25 / 6 / 100 + 0.25 = 0.375.
        if (todayPerformance.todayOrderDeliveredCount in todayPerformance.bonusThresholdOne.orderCount .. todayPerformance.bonusThresholdTwo.orderCount){
            prog = (todayPerformance.todayOrderDeliveredCount - todayPerformance.bonusThresholdOne.orderCount) * 25f / (todayPerformance.bonusThresholdTwo.orderCount - todayPerformance.bonusThresholdOne.orderCount) / 100f + 0.25f

        }

        // Every count from the second threshold up uses the third segment's slope, so counts
        // beyond the third threshold keep rising past 0.75. For example, with thresholds 10 and
        // 15: 15 delivered gives 0.75, 20 gives 1.0 and 25 gives 1.25 before the cap below. With
        // non-negative thresholds, a negative count matches none of the three ranges and leaves
        // prog at 0.
        if (todayPerformance.todayOrderDeliveredCount in todayPerformance.bonusThresholdTwo.orderCount .. Int.MAX_VALUE){
            prog = (todayPerformance.todayOrderDeliveredCount - todayPerformance.bonusThresholdTwo.orderCount) * 25f / (todayPerformance.bonusThresholdThree.orderCount - todayPerformance.bonusThresholdTwo.orderCount) / 100f + 0.5f
        }





        (dividerProgress.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Capping at 1 pins the marker, and with it the fill's end, to the end of the track
            // for large counts.
            horizontalBias = prog.coerceAtMost(1f)
        }.let {
            dividerProgress.layoutParams = it
        }

    }

    /**
     * A vertical stack with a centered row of coin icons above a centered bonus label. It is an
     * inner class so its views are built from the outer card's context.
     */
    inner class CoinView(
    ): LinearLayout(context) {

        /**
         * Horizontal row that setData empties and refills with coin icons.
         */
        private val coinContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = HORIZONTAL
        }
        private val extraFilesText = createExtraFiles()

        init {
            orientation = VERTICAL

            addView(
                coinContainer,
                LinearLayoutParams.wrapContent().apply {
                    gravity = Gravity.CENTER
                }
            )

            addView(
                extraFilesText,
                LinearLayoutParams.wrapContent().apply {
                    gravity = Gravity.CENTER
                }
            )
        }

        private fun createExtraFiles(): SuperDeliveryTextView =
            SuperDeliveryTextView(context).apply {
                id = View.generateViewId()
                TextColorBinder.bind(this, ColorProvider.alwaysBlack)
                setTypography(Typography.R10)
            }

        @SuppressLint("SetTextI18n")
        fun setData(number: Int, extraMoney: Int) {
            extraFilesText.text = "$extraMoney ${StringProvider.filesExtra}"
            coinContainer.removeAllViews()
            repeat(number) {
                coinContainer.addView(
                    ImageView(context).also {
                        it.id = View.generateViewId()
                        ExtraProvider.coin(context)?.let { file -> ImageLoader.load(it, file) }
                    },
                    LinearLayoutParams(dp(16), dp(16)).apply {
                        gravity = Gravity.CENTER
                        LayoutMargins.setAll(this, dp(2))
                    }
                )
            }
        }
    }

    /**
     * Circular step marker with a centered white number; setPassed switches its oval background
     * between two color schemes.
     */
    inner class StepView : FrameLayout(context) {

        private val number: SuperDeliveryTextView

        init {
            // The starting oval uses the unpassed colors, which is the same drawable that
            // setPassed(false) builds.
            background = GradientDrawableBuilder(context).apply {
                buildableConfig.shape = GradientDrawable.OVAL
                solidColor(ColorProvider.stepDotColor)
                strokeColor(ColorProvider.stepDotBorderColor)
                buildableConfig.strokeWidth = dp(2)
            }.build()

            // The number view is assigned here, after the background, so the non-null val is set
            // before addView uses it.
            number = createNumber()

            addView(
                number,
                FrameLayoutParams.wrapContent().apply {
                    gravity = Gravity.CENTER
                }
            )
        }

        private fun createNumber(): SuperDeliveryTextView =
            SuperDeliveryTextView(context).apply {
                id = View.generateViewId()
                TextColorBinder.bind(this, ColorProvider.alwaysWhite)
                setTypography(Typography.R12)
            }

        /**
         * Builds a new drawable on every call rather than changing the current one. The passed
         * state uses the fill colors, so a reached dot matches the filled bar.
         */
        fun setPassed(isPassed: Boolean) {
            background = if (isPassed) {
                GradientDrawableBuilder(context).apply {
                    buildableConfig.shape = GradientDrawable.OVAL
                    solidColor(ColorProvider.fillProgress)
                    strokeColor(ColorProvider.fillProgressBorder)
                    buildableConfig.strokeWidth = dp(2)
                }
            } else {
                GradientDrawableBuilder(context).apply {
                    buildableConfig.shape = GradientDrawable.OVAL
                    solidColor(ColorProvider.stepDotColor)
                    strokeColor(ColorProvider.stepDotBorderColor)
                    buildableConfig.strokeWidth = dp(2)
                }
            }.build()
        }

        fun setText(text: String) {
            number.text = text
        }
    }
}
