/*
 * A click listener that routes a tap to one of three actions. classId decides how the untyped
 * owner is cast and which handler runs.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.home;

import android.view.View;

import com.lanrevan.superdelivery.presentation.ui.screen.profile.sub.SettingDialogView;

import kotlin.jvm.functions.Function0;

public final class HomeViewActionClickListener implements View.OnClickListener {
    public final int classId;
    public final Object owner;

    public HomeViewActionClickListener(int classId, Object obj) {
        this.classId = classId;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The owner must match its branch: a HomeView for 0, a Function0 for 1, and a
        // SettingDialogView for any other value. A mismatch fails with ClassCastException when the
        // view is clicked.
        switch (this.classId) {
            case 0:
                HomeView.onUserNameTextClick((HomeView) this.owner, view);
                return;
            case 1:
                ((Function0) this.owner).invoke();
                return;
            default:
                SettingDialogView.LogOutActionView.logOutFromYes((SettingDialogView) this.owner, view);
                return;
        }
    }
}
