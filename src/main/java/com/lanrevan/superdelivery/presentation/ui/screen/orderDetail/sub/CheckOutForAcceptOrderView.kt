/*
 * Lays out the sheet's content in code as a white vertical column holding two centred texts and
 * the YesNoView row. The view keeps no state beyond its two callbacks. The nested row reaches them
 * through its owner: Yes through a direct lambda, and No through the shared listener and the
 * static onNoClick.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.sub

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.theme.ThemeColor
import background.ViewBackground
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.extension.setCClickListener
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderClickListener
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import layoutparams.LinearLayoutParams
import layoutparams.margin
import textcolor.TextColorBinder

/**
 * Content of the check-out sheet shown before a checked-in rider accepts an order: the attention
 * title, its question, and the No / Yes row. Yes agrees to check out; No closes the sheet.
 */
@SuppressLint("ViewConstructor")
class CheckOutForAcceptOrderView(
    context: Context,
    private val onClickYes: () -> Unit,
    private val onClickNo: () -> Unit,
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        ViewBackground.setColor(this, ColorProvider.alwaysWhite)
        // Both texts use the 4X side margins. The title also takes 4X on top but the question only
        // 2X, so it sits close under the title.
        val margin = DpProvider.General.defaultMargin4X
        addView(text(StringProvider.attention, Typography.B16, ColorProvider.alwaysBlack),
            LinearLayoutParams.matchWidth().margin(start = margin, top = margin, end = margin))
        addView(text(StringProvider.attentionDesc, Typography.R14, ColorProvider.gray7),
            LinearLayoutParams.matchWidth().margin(start = margin, top = DpProvider.General.defaultMargin2X, end = margin))
        // No margins here, because the buttons inside the row carry their own.
        addView(YesNoView(this), LinearLayoutParams.matchWidth())
    }

    /**
     * Shared by both texts: it centres the text, applies the given typography and binds the theme
     * colour through TextColorBinder.
     */
    private fun text(value: String, typography: Typography, color: ThemeColor) =
        SuperDeliveryTextView(context).apply {
            gravity = Gravity.CENTER
            setTypography(typography)
            TextColorBinder.bind(this, color)
            text = value
        }

    /**
     * Equal-width No (solid) and Yes (outlined) buttons, as in the log-out confirmation.
     */
    class YesNoView(owner: CheckOutForAcceptOrderView) : LinearLayout(owner.context) {
        init {
            val margin = DpProvider.General.defaultMargin4X
            // No gets margins on all four sides and Yes none at the start, so the 4X gap between
            // the two buttons is not doubled. Both take weighted params to share the width.
            addView(SuperDeliveryButton.Solid(context).apply {
                setTextTypography(Typography.R14)
                text = StringProvider.no
                // Kind 2 of the shared listener routes to onNoClick below.
                setOnClickListener(ActiveOrderClickListener(owner, 2))
            }, LinearLayoutParams.weighted().margin(start = margin, top = margin, end = margin, bottom = margin))
            addView(SuperDeliveryButton.Outlined(context).apply {
                setTextTypography(Typography.R14)
                text = StringProvider.yes
                // Reads the owner's private callback, which the nested class is allowed to reach.
                setCClickListener { owner.onClickYes() }
            }, LinearLayoutParams.weighted().margin(top = margin, end = margin, bottom = margin))
        }

        companion object {
            @JvmStatic
            fun onNoClick(view: CheckOutForAcceptOrderView, clicked: View) = view.onClickNo()
        }
    }
}
