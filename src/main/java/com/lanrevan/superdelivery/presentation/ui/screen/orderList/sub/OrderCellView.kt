/*
 * Builds the card once in code and keeps its four content views as fields, so a rebind only writes
 * new text and icons. Inside the card, a padded vertical column holds a header row of title and
 * time, then two IconTextView rows. IconTextView is the reusable icon-plus-text line, and setData
 * sets both its text and its icon.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import density.dp
import layoutparams.FrameLayoutParams
import layoutparams.LinearLayoutParams
import layoutparams.margin
import textcolor.TextColorBinder.bind

/**
 * Order row card: the applicant and the order time on top, then the order code and the pickup
 * location, each beside its icon. Same card form as the manual-order row of the active list, so
 * the two line up.
 */
class OrderCellView(context: Context) : CardView(context) {
    /**
     * Header styles: a bold black title against a smaller, regular grey time.
     */
    private val title = SuperDeliveryTextView(context).apply {
        bind(ColorProvider.alwaysBlack)
        setTypography(Typography.B12)
    }
    private val time = SuperDeliveryTextView(context).apply {
        bind(ColorProvider.gray7)
        setTypography(Typography.R10)
    }
    /**
     * Two instances of one row class; only what setData passes in tells them apart.
     */
    private val referenceId = IconTextView(context)
    private val location = IconTextView(context)

    init {
        // Pixel values, as in the manual-order row.
        radius = 24f
        elevation = 16f
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // One padding on all four sides keeps the content off the card's rounded edges.
                val padding = DpProvider.General.defaultMargin3X
                setPadding(padding, padding, padding, padding)
                addView(
                    LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        addView(title, LinearLayoutParams.titleParams())
                        addView(time, LinearLayoutParams.wrapContent())
                    },
                    LinearLayoutParams.matchWidth().margin(bottom = DpProvider.General.defaultMargin)
                )
                addView(referenceId, LinearLayoutParams.wrapContent())
                addView(location, LinearLayoutParams.wrapContent())
            },
            FrameLayoutParams.matchWidth()
        )
    }

    /**
     * Writes all four fields on every call, so a recycled card keeps nothing of the order it
     * showed before.
     */
    fun bindData(item: OrderSummary) {
        title.text = item.applicant
        time.text = item.date
        // The second argument goes straight to IconView.setIcon as the icon to draw.
        referenceId.setData(item.code, "ID")
        // The pickup place is the origin name of the order's address.
        location.setData(item.address.originLocationName, "Location")
    }

    /**
     * A 16dp icon followed by one line of text.
     */
    class IconTextView(context: Context) : LinearLayout(context) {
        private val icon = IconView(context).apply {
            setColor(ColorProvider.gray5)
        }
        private val title = SuperDeliveryTextView(context).apply {
            bind(ColorProvider.gray7)
            setTypography(Typography.R12)
            // One line, cut with an ellipsis at the end, so a long code or place name cannot make
            // the row taller.
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(0, dp(2), 0, dp(2))
            // A fixed 16dp icon, with the text 4dp after it.
            addView(icon, LinearLayoutParams(dp(16), dp(16)))
            addView(title, LinearLayoutParams.wrapContent().margin(start = dp(4)))
        }

        /**
         * The parameters shadow the fields, hence this.
         */
        fun setData(title: String, icon: String) {
            this.title.text = title
            this.icon.setIcon(icon)
        }
    }
}
