/*
 * Routes a click to one of several static handlers chosen by an integer action code, so one
 * listener class can serve several kinds of view. The stored view is cast to the type each handler
 * expects, so the code and the view must be paired the way the switch below pairs them.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub;

import android.view.View;

import com.lanrevan.superdelivery.presentation.ui.screen.home.HomeView;
import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.OrderDetailView;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.sub.SettingDialogView;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int action;
    public final View view;

    public DispatchingClickListener(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        View target = this.view;
        // Codes 0 to 2 have their own cases; every other value, including negatives, goes to the
        // setting dialog handler.
        switch (action) {
            case 0:
                PinCodeEditText.moveCursorToEnd((PinCodeEditText) target, view);
                return;
            case 1:
                HomeView.onMyLocationFabClick((HomeView) target, view);
                return;
            case 2:
                OrderDetailView.onMyRoutFabClick((OrderDetailView) target, view);
                return;
            default:
                SettingDialogView.onViewClick((SettingDialogView) target, view);
                return;
        }
    }
}
