/*
 * Turns a view click into a run of a stored zero-argument action, with the kind choosing whether
 * the action runs directly or goes through the calendar's click handler.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder;

import android.view.View;

import com.lanrevan.superdelivery.presentation.ui.screen.orderHistory.OrderHistoryView;

public final class ActiveOrderCalendarClickListener implements View.OnClickListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public ActiveOrderCalendarClickListener(kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        kotlin.jvm.functions.Function0 action = this.action;
        // Kind 0 runs the action at once. Any other kind, including negative ones, passes both the
        // action and the clicked view to OrderHistoryView.CalendarView.onCalendarClick.
        switch (kind) {
            case 0:
                action.invoke();
                return;
            default:
                OrderHistoryView.CalendarView.onCalendarClick(action, view);
                return;
        }
    }
}
