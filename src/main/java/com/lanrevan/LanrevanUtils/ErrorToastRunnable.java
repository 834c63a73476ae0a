/*
 * Shows a long toast with the throwable's toString text, then puts the activity into its error
 * state with the retry button. LoadingActivity's fetch observer posts it to the main thread on
 * error.
 */
package com.lanrevan.LanrevanUtils;

import android.widget.Toast;

public final class ErrorToastRunnable implements Runnable {
    public final LoadingActivity callback;
    public final Throwable error;

    public ErrorToastRunnable(LoadingActivity callback, Throwable error)
    { this.callback = callback; this.error = error; }

    @Override public final void run() {
        LoadingActivity activity = this.callback;
        Throwable e = this.error;

        String message = e.toString();

        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.switch2Error();
    }
}
