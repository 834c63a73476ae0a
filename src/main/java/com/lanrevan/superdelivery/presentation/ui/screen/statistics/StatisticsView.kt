/*
 * Builds a statistics screen in code: a fixed toolbar with a back icon, and under it a scroll view
 * whose vertical list starts with a header holding a gauge, a large count and two text lines. Only
 * `setData` fills these views. From a `Statistics` object it colors the localized title inside the
 * performance line, maps the day's order count onto the gauge's 0..100 scale, and appends a
 * spacer, one card per delivered order and a closing spacer to the list. `setData` only appends to
 * `list`, and nothing here removes views from it.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import background.ViewBackground
import com.lanrevan.superdelivery.core.entity.DeliveredOrder
import com.lanrevan.superdelivery.core.entity.Statistics
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import layoutparams.margin
import com.lanrevan.superdelivery.presentation.ui.screen.statistics.sub.GaugeView
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import density.dp
import layoutparams.FrameLayoutParams
import layoutparams.LinearLayoutParams
import layoutparams.FrameLayoutParams as ScrollChildLayoutParams
import textcolor.TextColorBinder

@SuppressLint("ViewConstructor")
class StatisticsView(
    context: Context,
    onclickBack: () -> Unit,
) : FrameLayout(context) {

    private val toolbar = createToolbar(onclickBack)
    private val gaugeView = createGaugeView()
    private val todayCountTextView = createTodayCountTextView()
    /**
     * This view and `todayPerformance` come from the same factory, so both start out showing
     * `ordersForToday`. `setData` later replaces only `todayPerformance`'s text.
     */
    private val ordersForTodayTextView = createOrdersForToday()
    private val todayPerformance = createOrdersForToday()
    /**
     * Content of the scroll view. The header frame is its first child, and `setData` appends its
     * rows after it.
     */
    private val list = LinearLayout(context)

    init {
        // The toolbar's height is `defaultMargin14X`, and the scroll view below gets the same
        // value as its top margin, so the two do not overlap.
        addView(
            toolbar, FrameLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpProvider.General.defaultMargin14X
            ).also { it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL }
        )

        addView(
            ScrollView(context).also {
                it.isVerticalScrollBarEnabled = false
                it.addView(
                    list.also {
                        it.orientation = LinearLayout.VERTICAL
                        // Header frame. Its top margin adds `dp(16)` plus another
                        // `defaultMargin14X` on top of the scroll view's own top margin.
                        it.addView(
                            FrameLayout(context).apply {

                                addView(
                                    LinearLayout(context).also {
                                        it.orientation = LinearLayout.VERTICAL
                                        it.addView(gaugeView,
                                            LinearLayoutParams.matchParentWrapContent().margin(
                                                left = DpProvider.General.defaultMargin2X,
                                                top = DpProvider.General.defaultMargin2X,
                                                right = DpProvider.General.defaultMargin2X))
                                        it.addView(todayCountTextView,
                                            LinearLayoutParams.wrapContent().also { it.gravity = Gravity.CENTER_HORIZONTAL }
                                                .margin(0, dp(8), 0, 0))
                                        it.addView(ordersForTodayTextView,
                                            LinearLayoutParams.wrapContent().also { it.gravity = Gravity.CENTER_HORIZONTAL }
                                                .margin(0, dp(8), 0, 0))
                                        it.addView(todayPerformance,
                                            LinearLayoutParams.wrapContent().also { it.gravity = Gravity.CENTER_HORIZONTAL }
                                                .margin(0, dp(8), 0, 0))

                                    }, LinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                )
                            }, FrameLayoutParams.wrapContent()
                                .also { it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL }
                                .margin(
                                    left = dp(16),
                                    top = dp(16) + DpProvider.General.defaultMargin14X,
                                    right = dp(16))
                        )
                    },
                    ScrollChildLayoutParams()
                )
            },
            FrameLayoutParams.wrapContent().margin(
                top = DpProvider.General.defaultMargin14X,
            ),
        )
    }

    /**
     * The gauge is configured for the same 0..100 range that `setData` maps order counts into. It
     * starts at 0 until data arrives.
     */
    private fun createGaugeView(

    ): GaugeView {
        return GaugeView(context).apply {
            stroke = dp(35).toFloat()
            needleColor = Color.BLACK
            // Four color stops, with the middle two identical.
            colors = (
                intArrayOf(
                    Color.parseColor("#ff020b"),
                    Color.parseColor("#fece7f"),
                    Color.parseColor("#fece7f"),
                    Color.parseColor("#05e292")
                )
            )
            max = 100
            min = 0
            setValue(0, true)
        }
    }

    /**
     * Shared factory for `ordersForTodayTextView` and `todayPerformance`: single-line text
     * truncated with an ellipsis at the end.
     */
    private fun createOrdersForToday(): SuperDeliveryTextView {
        return SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            setTypography(Typography.R14)
            TextColorBinder.bind(this, ColorProvider.alwaysBlack)
            text = StringProvider.ordersForToday
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Large bold count text, left empty until `setData` writes `todayOrderCount`.
     */
    private fun createTodayCountTextView(): SuperDeliveryTextView {
        return SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            setTypography(Typography.B50)
            TextColorBinder.bind(this, ColorProvider.gray7)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * The back callback is wrapped in another lambda before it is handed to `Toolbar`. The title
     * is set after construction through the public `title` field.
     */
    private fun createToolbar(
        onclickBack: () -> Unit
    ): Toolbar {
        return Toolbar(context) {
            onclickBack()
        }.also {
            it.title.text = StringProvider.performance
        }
    }

    /**
     * White bar with a centered title and a 24dp back icon at the start edge. Tapping the icon
     * calls `onclickBack`.
     */
    inner class Toolbar(context: Context, onclickBack: () -> Unit) : FrameLayout(context) {

        val title: SuperDeliveryTextView

        init {

            ViewBackground.setColor(this, ColorProvider.alwaysWhite)

            title = SuperDeliveryTextView(context).also {
                it.textAlignment = View.TEXT_ALIGNMENT_CENTER
                it.setTypography(Typography.B14)
                TextColorBinder.bind(it, ColorProvider.alwaysBlack)
            }

            addView(
                title, FrameLayoutParams.wrapContentCentered()
                    .also { it.gravity = Gravity.CENTER }
            )

            // The icon gets an 8dp start margin, so it sits at 8..32dp from the left edge, clear
            // of the centered title on most widths.
            addView(
                IconView(context).also {
                    it.setIcon("g_back")
                    it.setColor(ColorProvider.title)

                    it.setOnClickListener { onclickBack() }
                }, FrameLayoutParams(dp(24), dp(24))
                    .also { it.gravity = Gravity.START or Gravity.CENTER_VERTICAL }
                    .margin(left = dp(8))
            )
        }
    }

    /**
     * The caller decides the language: `isRTL` picks `titleAr`, otherwise `titleEn`.
     */
    fun setData(statistics: Statistics, isRTL: Boolean) {
        val name = if (isRTL) statistics.titleAr else statistics.titleEn
        val fullText = StringProvider.todayPerformance + name

        val spannable: Spannable = SpannableString(fullText)

        // The span starts at the prefix length, so only the appended name is colored. For example,
        // an 18-character prefix plus a 4-character name colors the range 18..22.
        // `Color.parseColor` throws `IllegalArgumentException` if `colorCode` cannot be parsed.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(statistics.colorCode)),
            StringProvider.todayPerformance.length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        todayPerformance.text = spannable
        todayCountTextView.text = "${statistics.todayOrderCount}"
        // The range is set again here so the 0..100 mapping below holds whatever the gauge was set
        // to before.
        gaugeView.min = 0
        gaugeView.max = 100

        // Maps the order count onto the 0..100 gauge, with 50 meaning "meets expectations"
        val value = when {
            // Counts below `meetsExpectations` are scaled with integer division, with
            // `unstaisfactory + needsImprovement` as the divisor. Example: `unstaisfactory` 3,
            // `needsImprovement` 5, count 4 gives 4 * 50 / 8 = 25. A zero divisor throws
            // `ArithmeticException`.
            statistics.todayOrderCount < statistics.sectionStructure.meetsExpectations -> {
                // A count of 0 returns 0 directly and never reaches the division.
                if (statistics.todayOrderCount == 0) 0
                else {
                    val range =
                        statistics.sectionStructure.unstaisfactory +
                                statistics.sectionStructure.needsImprovement
                    val position = statistics.todayOrderCount
                    position * 50 / range
                }
            }

            // An exact hit on `meetsExpectations` pins the gauge to the midpoint.
            statistics.todayOrderCount == statistics.sectionStructure.meetsExpectations -> 50

            // This test runs after the two above. A count below `meetsExpectations` therefore
            // takes the first branch even if it also reaches `outstanding`.
            statistics.todayOrderCount >= statistics.sectionStructure.outstanding -> 100

            else -> {
                // Reached for counts above meetsExpectations and below outstanding. position is
                // the amount over meetsExpectations. Example: meetsExpectations 6,
                // exceedsExpectations 10, needsImprovement 5, count 9 gives 3 * 50 / 15 + 50 = 60.
                // The sum must also be non-zero here.
                val range =
                    statistics.sectionStructure.exceedsExpectations +
                            statistics.sectionStructure.needsImprovement
                val position = statistics.todayOrderCount - statistics.sectionStructure.meetsExpectations
                position * 50 / range + 50
            }
        }
        gaugeView.setValue(value, true)

        // Leading 16dp blank spacer, placed between the header and the order cards.
        list.addView(
            View(context), LinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(16)
            ).margin(dp(16), dp(8), dp(16), dp(8))
        )
        // One 48dp card per delivered order, in list order. An empty list adds only the two
        // spacers.
        statistics.todayDeliveredOrders.forEach {
            list.addView(
                DeliveredOrderItem(it), LinearLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(48)
                ).margin(dp(16), dp(8), dp(16), dp(8))
            )
        }
        // Trailing 48dp spacer after the last card.
        list.addView(
            View(context), LinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(48)
            ).margin(dp(16), dp(8), dp(16), dp(8))
        )
    }

    /**
     * Integer percentage, truncated toward zero: `(3, 8)` gives 300 / 8 = 37. A `total` of 0
     * throws `ArithmeticException`.
     */
    private fun calculatePercentage(value: Int, total: Int): Int {
        return (value * 100) / total
    }

    /**
     * Card showing the order code next to an icon. The text's 40dp start margin equals the icon's
     * 8dp margin plus its 24dp width plus an 8dp gap.
     */
    inner class DeliveredOrderItem(deliveredOrder: DeliveredOrder) : CardView(context) {
        init {
            // `radius` and `elevation` are raw pixel values, not converted with `dp`.
            radius = 24f
            elevation = 16f

            addView(IconView(context).also {
                it.setPadding(dp(2))
                it.setColor(ColorProvider.gray7)
                it.setIcon("ID")
            }, FrameLayoutParams(dp(24), dp(24)).also { it.gravity = Gravity.START or Gravity.CENTER_VERTICAL }
                .margin(left = dp(8)))

            addView(SuperDeliveryTextView(context).also {
                TextColorBinder.bind(it, ColorProvider.alwaysBlack)
                it.setTypography(Typography.R14)
                it.text = deliveredOrder.code
            }, FrameLayoutParams.wrapContent()
                .also { it.gravity = Gravity.START or Gravity.CENTER_VERTICAL }
                .margin(left = dp(40)))
        }
    }

    /**
     * Row with an icon, a title at 36dp from the start, and a count text at the end edge with a
     * 16dp end margin. The count stays empty until `setCount` is called.
     */
    inner class ItemView(context: Context, icon: String, titleText: String) : FrameLayout(context) {
        private val countTextView: SuperDeliveryTextView

        init {
            addView(IconView(context).also {
                it.setIcon(icon)
                it.setColor(ColorProvider.gray7)
            }, FrameLayoutParams(dp(24), dp(24)).also { it.gravity = Gravity.START or Gravity.CENTER_VERTICAL }
                .margin(dp(8), 0, 0, 0))

            addView(SuperDeliveryTextView(context).also {
                it.id = View.generateViewId()
                it.setTypography(Typography.R12)
                TextColorBinder.bind(it, ColorProvider.gray7)
                it.text = titleText
                it.maxLines = 1
            }, FrameLayoutParams.wrapContentCentered()
                .also { it.gravity = Gravity.START or Gravity.CENTER_VERTICAL }
                .margin(dp(36), 0, 0, 0))

            // Assigned inside `init` so it can stay a `val` that `setCount` writes to later.
            countTextView =
                SuperDeliveryTextView(context).also {
                    it.id = View.generateViewId()
                    it.setGravity(Gravity.CENTER)
                    it.setTypography(Typography.B16)
                    TextColorBinder.bind(it, ColorProvider.alwaysBlack)
                    it.maxLines = 1
                }

            addView(
                countTextView,
                FrameLayoutParams.wrapContentCentered()
                    .also { it.gravity = Gravity.END or Gravity.CENTER_VERTICAL }
                    .margin(0, 0, dp(16), 0)
            )
        }

        fun setCount(count: Int) {
            countTextView.text = "$count"
        }
    }
}
