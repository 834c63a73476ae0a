/*
 * Receives the result of a single icon fetch. On success it posts a ResourceRunnable, built with
 * variant 2, this subscriber and the resource, to the main thread; on failure it logs the message
 * and stack trace.
 */
package app.icon;

import android.util.Log;

import app.resources.Resource;

import handlers.ResourceRunnable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import common.Utils;

public final class SingleIconSubscriber extends DisposableSingleObserver {
    /**
     * Unlike IconSubscriber, this holds the view through a strong reference.
     */
    public final ResourceIconView owner;

    @Override
    public final void onSuccess(final Object o) {
        final Resource data = (Resource) o;
        Utils.runOnMainThread(new ResourceRunnable(2, this, data));
    }

    @Override
    public final void onError(final Throwable t) {
        Log.e("NZ.NZResourceIcon", String.valueOf(t.getMessage()));
        t.printStackTrace();
    }

    public SingleIconSubscriber(final ResourceIconView owner) {
        this.owner = owner;
    }
}
