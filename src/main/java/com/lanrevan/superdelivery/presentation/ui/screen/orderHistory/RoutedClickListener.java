/*
 * Adapts a no-argument Kotlin callback to an Android click listener; the toolbar back icon uses it
 * with kind 0.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderHistory;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Sends a click to the toolbar handler selected by kind.
public final class RoutedClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public RoutedClickListener(Function0 action, int kind) {
        this.kind = kind;
        this.callback = action;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes through Toolbar.onBackClick, which only invokes the callback; any other kind
        // invokes it directly, so each click ends in one callback call.
        switch (this.kind) {
            case 0:
                OrderHistoryView.Toolbar.onBackClick(this.callback, view);
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
