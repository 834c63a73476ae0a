/*
 * Routes a click to one of three static handlers chosen by kind: 0 goes to
 * LoadingActivity.onRetryClick, 1 to ActiveOrderView.onNavigateFabClick, and any other value to
 * PermissionGrantView.YesNoView.handleOkClick. The stored target is cast to the matching type, so
 * kind and target must agree or the cast throws ClassCastException. LoadingActivity builds one
 * with kind 0 and itself.
 */
package com.lanrevan.LanrevanUtils;

import android.view.KeyEvent;
import android.view.View;

import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderView;
import com.lanrevan.superdelivery.presentation.ui.screen.home.sub.PermissionGrantView;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ClickDispatcher(KeyEvent.Callback target, int kind)
    { this.kind = kind; this.target = target; }

    @Override public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback target = this.target;
        switch (kind) {
            case 0:
                LoadingActivity.onRetryClick((LoadingActivity) target, view);
                break;
            case 1:
                ActiveOrderView.onNavigateFabClick((ActiveOrderView) target, view);
                break;
            default:
                PermissionGrantView.YesNoView.handleOkClick((PermissionGrantView) target, view);
                break;
        }
    }
}
