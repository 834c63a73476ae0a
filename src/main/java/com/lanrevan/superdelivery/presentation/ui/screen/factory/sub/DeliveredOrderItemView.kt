/*
 * Draws a rounded card for one group of delivered orders. The card has a title row, a 1dp divider
 * and a vertical list of order rows. usedInOrderHistory chooses how the title reads: either the
 * order count alone, or a date reformatted from the title string followed by the count.
 * DeliveredOrderTitleView is an inner class so it can read that flag. HistoryOrderItemView is a
 * nested class that shows an order's code and its UTC clock value converted to local HH:mm,
 * falling back to the raw value when conversion fails.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams as LP
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.cardview.widget.CardView
import com.lanrevan.superdelivery.core.entity.OrderDetailItem
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import layoutparams.margin
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryLineView
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import density.dp
import textcolor.TextColorBinder.bind
import layoutparams.LinearLayoutParams
import drawable.DrawableBuilder as ShapeBuilder

@SuppressLint("ViewConstructor")
class DeliveredOrderItemView(
    context: Context,
    private val usedInOrderHistory: Boolean = false
) : CardView(context) {
    private val containerLayout = LinearLayout(context)
    private val deliveredOrderTitleView = DeliveredOrderTitleView(context)
    private val lineView = SuperDeliveryLineView(context)
    private val itemLayout = LinearLayout(context)

    init {
        radius = dp(16).toFloat()
        elevation = dp(16).toFloat()
        containerLayout.addView(deliveredOrderTitleView, LinearLayoutParams.Factory.matchParent())
        containerLayout.addView(lineView, LinearLayoutParams(LP.MATCH_PARENT, dp(1)))
        itemLayout.orientation = LinearLayout.VERTICAL
        containerLayout.addView(itemLayout, LinearLayoutParams.Factory.matchParent())
        addView(containerLayout, LinearLayoutParams.Factory.matchParent())
        // Orientation is applied at measure time, so setting it after the children are added still
        // stacks them vertically.
        containerLayout.orientation = LinearLayout.VERTICAL
    }

    fun set(date: String, orderCount: Int, starValue: Int, items: List<OrderDetailItem>) {
        deliveredOrderTitleView.set(date, orderCount, starValue)
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        itemLayout.removeAllViews()
        (0 until items.size).forEach { i ->
            val view = HistoryOrderItemView(context)
            // Each item adds a row and then a divider, so n items give 2n children with a divider
            // last. For example, 3 orders give 6 views.
            itemLayout.addView(
                view, LinearLayoutParams.Factory.matchParent()
            )
            itemLayout.addView(
                SuperDeliveryLineView(context),
                LinearLayoutParams(LP.MATCH_PARENT, dp(1))
            )
            view.set(items[i])
        }
    }

    /**
     * Inner so that set can read the outer card's usedInOrderHistory flag.
     */
    inner class DeliveredOrderTitleView(context: Context) : LinearLayout(context) {
        private val titleTextView = SuperDeliveryTextView(context)
        private val starContainer = FrameLayout(context)
        private val starView = StarView(context)

        init {
            gravity = Gravity.CENTER_VERTICAL
            addView(
                titleTextView,
                margin(LinearLayoutParams.Factory.wrapContent(), dp(14))
            )
            // The weighted Space takes all the leftover width, which pushes the star pill to the
            // end of the row.
            addView(Space(context), LinearLayoutParams.Factory.weighted())
            starContainer.addView(
                starView,
                margin(
                    LinearLayoutParams.Factory.wrapContent().apply {
                        gravity = Gravity.CENTER
                    }, dp(4), dp(17), dp(4), dp(17)
                )
            )
            addView(starContainer, LinearLayoutParams.Factory.wrapContent())
            setTypography(titleTextView, Typography.B16)
            titleTextView.bind(color = ColorProvider.title)
            // The pill background rounds the star area with a 16dp radius on a light green fill.
            starContainer.background =
                ShapeBuilder(context).apply {
                    radius = dp(16)
                    fillColor = Color.parseColor("#eef7ee")
                }.build()
        }

        fun set(title: String, orderCount: Int, starValue: Int) {
            // History mode shows only the count, for example "5 Orders", and ignores the title
            // string.
            if (usedInOrderHistory) {
                titleTextView.text = "$orderCount Orders"
                starView.setValue(starValue)
            } else {
                val originalFormat = SimpleDateFormat("yyyy-MM-d'T'HH:mm:ss+HH:mm")
                val targetFormat = SimpleDateFormat("yyyy/MM/dd")
                // title must match originalFormat, otherwise parse throws ParseException out of
                // set. The parsed value is reformatted as year/month/day with slashes, and the
                // count is appended in parentheses.
                val date = originalFormat.parse(title)
                val displayDate = targetFormat.format(date)
                titleTextView.text = "$displayDate ($orderCount Orders)"
                starView.setValue(starValue)
            }
        }
    }

    class HistoryOrderItemView(context: Context) : LinearLayout(context) {

        private val iconView = IconView(context)
        private val orderIdView = SuperDeliveryTextView(context)
        private val timeView = SuperDeliveryTextView(context)

        init {
            orientation = LinearLayout.HORIZONTAL
            setPadding(dp(14), dp(12), dp(14), dp(12))
            addView(iconView, LinearLayoutParams(dp(20), dp(20)))
            addView(
                orderIdView,
                margin(LinearLayoutParams.Factory.wrapContent(), dp(4))
            )
            addView(Space(context), LinearLayoutParams.Factory.weighted())
            addView(
                timeView,
                LinearLayoutParams.Factory.wrapContent()
            )

            // These initial values stay visible until set replaces the id and time.
            orderIdView.text = "23566"
            iconView.setIcon("ID")
            timeView.text = "20/10/2"
        }

        /**
         * The fractional seconds are trimmed to three digits before parsing, because SSS expects
         * exactly that many. For example, ".1234567Z" becomes ".123Z". The XXX pattern accepts an
         * offset such as "Z" or "+03:30". The time is then printed as HH:mm in the device's
         * default zone, so 08:15 UTC shows as 10:15 on a device set to UTC+2.
         */
        private fun convertUTCToLocalTime(dateString: String): String {
            val utcFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                Locale.getDefault()
            )
                .apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }

            val date = utcFormat.parse(dateString.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))

            val localFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                .apply {
                    timeZone = TimeZone.getDefault()
                }

            // "Invalid date" covers only a null parse result. Unparseable input throws instead,
            // and set handles that.
            return date?.let { localFormat.format(it) } ?: "Invalid date"
        }

        @SuppressLint("SimpleDateFormat")
        fun set(item: OrderDetailItem) {
            orderIdView.text = item.code
            // If conversion throws for any reason, the raw clock string is shown unchanged.
            val time = try {
                convertUTCToLocalTime(item.clock)
            } catch (e: Exception) {
                item.clock
            }
            timeView.text = time
        }
    }

}
