/*
 * Routes a click to one of two static handlers chosen by an int mode fixed at construction. Mode 0
 * treats the target as an OrderSuccessfulDialogView and runs its no-button handler, and every
 * other value treats it as a LoginView and runs its policy handler.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub;

import android.view.View;
import android.view.ViewGroup;

import com.lanrevan.superdelivery.presentation.ui.screen.login.LoginView;

public final class OnClickRouter implements View.OnClickListener {

    public final int mode;
    public final ViewGroup target;

    public OnClickRouter(ViewGroup viewGroup, int i) {
        this.mode = i;
        this.target = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ViewGroup viewGroup = this.target;
        switch (i) {
            case 0:
                OrderSuccessfulDialogView.YesNoView.performNoClick((OrderSuccessfulDialogView) viewGroup, view);
                return;
            default:
                // With a non-zero mode, a target that is not a LoginView fails here with a
                // ClassCastException.
                LoginView.BottomView.onPolicyClick((LoginView) viewGroup, view);
                return;
        }
    }
}
