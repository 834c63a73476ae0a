/*
 * Click listener that forwards a tap to a stored Kotlin callback, with kind choosing the route.
 * Kind 0, the value the toolbar's back icon passes, goes through Toolbar.onBackClick, which
 * null-checks the callback before invoking it; any other kind invokes the callback directly.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderList;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class OnClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public OnClickDispatcher(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind selects which handler this shared listener forwards to
        switch (this.kind) {
            case 0:
                Function0 action = this.callback;
                OrderListView.Toolbar.onBackClick(action, view);
                return;
            default:
                Function0 action2 = this.callback;
                action2.invoke();
                return;
        }
    }
}
