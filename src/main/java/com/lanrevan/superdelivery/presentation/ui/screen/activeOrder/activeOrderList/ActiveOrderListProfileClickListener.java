/*
 * Turns a view click into a call of the stored zero-argument action. The clicked view is not
 * passed on.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList;

import android.view.View;

public final class ActiveOrderListProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public ActiveOrderListProfileClickListener(kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        kotlin.jvm.functions.Function0 action = this.action;
        // Both branches call the action in the same way, so the kind does not change what a click
        // does. A null action would throw on the first click.
        switch (kind) {
            case 0:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
