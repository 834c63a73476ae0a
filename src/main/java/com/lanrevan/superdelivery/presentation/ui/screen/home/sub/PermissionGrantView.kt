/*
 * Builds the location-permission prompt as a white vertical panel: a centered message above a
 * full-width row with one OK button. The button holds no callback of its own. ClickDispatcher
 * receives the prompt as its target, so the click can end in the companion's handleOkClick, which
 * runs the onOk given to the prompt's constructor.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.home.sub

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.lanrevan.LanrevanUtils.ClickDispatcher
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import background.ViewBackground.background
import layoutparams.LinearLayoutParams
import layoutparams.applyAllMargins
import textcolor.TextColorBinder.textColor

/**
 * The location-permission prompt: the "grant permission" message above a row with the OK button.
 * OK reaches onOk through ClickDispatcher's permission branch (YesNoView.handleOkClick).
 */
@SuppressLint("ViewConstructor")
class PermissionGrantView(
    context: Context,
    private val onOk: () -> Unit
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        background(ColorProvider.alwaysWhite)

        // The message gets defaultMargin4X, dp(16), on every side, spacing it from the panel edges
        // and the button row.
        addView(
            SuperDeliveryTextView(context).apply {
                textAlignment = TEXT_ALIGNMENT_CENTER
                setTypography(Typography.R16)
                textColor = ColorProvider.alwaysBlack
                text = StringProvider.grantPermission
            },
            LinearLayoutParams.matchWidth().applyAllMargins(DpProvider.General.defaultMargin4X)
        )
        // The row is handed the prompt itself, not onOk, because the dispatcher needs the prompt
        // as its click target.
        addView(YesNoView(this), LinearLayoutParams.matchWidth())
    }

    /**
     * The button row. Its OK button dispatches to handleOkClick with this prompt as the target.
     */
    class YesNoView(owner: PermissionGrantView) : LinearLayout(owner.context) {
        init {
            addView(
                SuperDeliveryButton.Solid(context).apply {
                    setText(StringProvider.ok)
                    // The target is the owner prompt rather than this row, matching the
                    // PermissionGrantView parameter of handleOkClick.
                    setOnClickListener(ClickDispatcher(owner, 2))
                },
                LinearLayoutParams.weighted().applyAllMargins(DpProvider.General.defaultMargin4X)
            )
        }

        companion object {
            @JvmStatic
            fun handleOkClick(permissionGrantView: PermissionGrantView, view: View) {
                // Only the prompt's callback runs; the clicked view is not consulted.
                permissionGrantView.onOk()
            }
        }
    }
}
