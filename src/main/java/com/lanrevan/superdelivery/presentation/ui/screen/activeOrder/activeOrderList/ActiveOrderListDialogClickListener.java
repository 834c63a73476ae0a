/*
 * Forwards a dialog button press to a fragment handler chosen by kind. The dialog and the index of
 * the pressed button are passed through unchanged.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList;

import android.content.DialogInterface;

import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationFragment;

public final class ActiveOrderListDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseFragmentVM fragment;

    public ActiveOrderListDialogClickListener(BaseFragmentVM baseFragmentVM, int kind) {
        this.kind = kind;
        this.fragment = baseFragmentVM;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        BaseFragmentVM baseFragmentVM = this.fragment;
        // Kind 0 casts the fragment to ActiveOrderListFragment and calls
        // onBatteryOptimizationConfirmed. Any other kind casts it to NavigationFragment and calls
        // onDialogClick. The stored BaseFragmentVM must be the matching subclass, or the press
        // throws ClassCastException.
        switch (kind) {
            case 0:
                ActiveOrderListFragment.onBatteryOptimizationConfirmed((ActiveOrderListFragment) baseFragmentVM, dialogInterface, which);
                return;
            default:
                NavigationFragment.onDialogClick((NavigationFragment) baseFragmentVM, dialogInterface, which);
                return;
        }
    }
}
