/*
 * Dialog button listener that passes the text given at construction, the fragment, the dialog and
 * the clicked button index to SplashScreenFragment.onForceUpdateClick.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.splashscreen;

import android.content.DialogInterface;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Opaque value that is forwarded unchanged on every click.
     */
    public final String text;
    public final SplashScreenFragment fragment;

    public SplashDialogClickListener(SplashScreenFragment splashScreenFragment, String str) {
        this.text = str;
        this.fragment = splashScreenFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashScreenFragment.onForceUpdateClick(this.text, this.fragment, dialogInterface, i);
    }
}
