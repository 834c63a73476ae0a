/*
 * A click listener shared by several screens. classId picks the handler and the type the untyped
 * owner is cast to, and the tapped view is passed on to the static handlers.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.home;

import android.view.View;

import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.OrderDetailView;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.sub.SettingDialogView;

import kotlin.jvm.functions.Function0;

public final class HomeViewClickListener implements View.OnClickListener {
    public final int classId;
    public final Object owner;

    public HomeViewClickListener(int classId, Object obj) {
        this.classId = classId;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Owner types per branch are HomeView for 0, OrderDetailView for 1, SettingDialogView for
        // 2, and Function0 for any other value, which is invoked without the view. A wrong owner
        // type fails with ClassCastException at click time.
        switch (this.classId) {
            case 0:
                HomeView.onMyRoutFabClick((HomeView) this.owner, view);
                return;
            case 1:
                OrderDetailView.onMyLocationFabClick((OrderDetailView) this.owner, view);
                return;
            case 2:
                SettingDialogView.LogOutActionView.showSettingsFromNo((SettingDialogView) this.owner, view);
                return;
            default:
                ((Function0) this.owner).invoke();
                return;
        }
    }
}
