/*
 * Sends a view click to a handler picked by kind. The stored view group is cast to the view type
 * that the handler expects.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder;

import android.view.View;
import android.view.ViewGroup;

import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.sub.CheckOutForAcceptOrderView;

public final class ActiveOrderClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewGroup target;

    public ActiveOrderClickListener(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ViewGroup viewGroup = this.target;
        // Kind 0 casts the target to ActiveOrderView and calls onMyLocationFabClick. Kinds other
        // than 0 and 1 cast it to CheckOutForAcceptOrderView and call YesNoView.onNoClick. A
        // target of the wrong type throws ClassCastException when the click happens, not when the
        // listener is built.
        switch (kind) {
            case 0:
                ActiveOrderView.onMyLocationFabClick((ActiveOrderView) viewGroup, view);
                return;
            case 1:
                // No HomeView button is known for this kind, and nothing is built with it.
                return;
            default:
                CheckOutForAcceptOrderView.YesNoView.onNoClick((CheckOutForAcceptOrderView) viewGroup, view);
                return;
        }
    }
}
