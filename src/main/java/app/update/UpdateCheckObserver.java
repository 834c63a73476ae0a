/*
 * Final observer of one update check: completion only writes an info log line, and an error only
 * has its stack trace printed.
 */
package app.update;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

public final class UpdateCheckObserver extends DisposableCompletableObserver {

    @Override
    public final void onComplete() {
        UpdateChecker checker = UpdateChecker.instance;
        Log.i("g6.j", "checkUpdatesDialog completed");
    }

    @Override
    public final void onError(Throwable error) {
        error.printStackTrace();
    }
}
