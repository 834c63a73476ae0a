/*
 * Dispatches a click the same way as DispatchingClickListener, but for a ViewGroup target: code 0
 * sends it to the pickup OTP view and any other code to the setting dialog view. The group is cast
 * to the handler's type, so a mismatched pair throws ClassCastException on click.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub;

import android.view.View;
import android.view.ViewGroup;

import com.lanrevan.superdelivery.presentation.ui.screen.profile.sub.SettingDialogView;

public final class GroupClickListener implements View.OnClickListener {
    public final int action;
    public final ViewGroup group;

    public GroupClickListener(ViewGroup group, int action) {
        this.action = action;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ViewGroup viewGroup = this.group;
        switch (action) {
            case 0:
                PickupOTPView.handleButtonClick((PickupOTPView) viewGroup, view);
                return;
            default:
                SettingDialogView.onGroupClick((SettingDialogView) viewGroup, view);
                return;
        }
    }
}
