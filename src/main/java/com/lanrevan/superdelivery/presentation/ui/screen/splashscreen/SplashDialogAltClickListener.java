/*
 * Dialog button listener that passes the text given at construction, the fragment, the dialog and
 * the clicked button index to SplashScreenFragment.onOptionalUpdateClick.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.splashscreen;

import android.content.DialogInterface;

public final class SplashDialogAltClickListener implements DialogInterface.OnClickListener {
    /**
     * Opaque value that is forwarded unchanged on every click.
     */
    public final String text;
    public final SplashScreenFragment fragment;

    public SplashDialogAltClickListener(SplashScreenFragment splashScreenFragment, String str) {
        this.text = str;
        this.fragment = splashScreenFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashScreenFragment.onOptionalUpdateClick(this.text, this.fragment, dialogInterface, i);
    }
}
