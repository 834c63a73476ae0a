package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList;

import android.view.View;

import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryActionBar;

/**
 * The target is untyped because the branches need different types: kind 0 casts it to kotlin.jvm.functions.Function0, and
 * other kinds cast it to SuperDeliveryActionBar.Page. A mismatch throws ClassCastException.
 */
public final class ActiveOrderListToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActiveOrderListToolbarClickListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((kotlin.jvm.functions.Function0) obj).invoke();
                return;
            default:
                SuperDeliveryActionBar.Page.onBackClicked((SuperDeliveryActionBar.Page) obj, view);
                return;
        }
    }
}
