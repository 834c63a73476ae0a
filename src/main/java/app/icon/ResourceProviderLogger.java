/*
 * Observer that writes each ResourceEvent from the manager's event stream to the info log using
 * its toString; the subscription is logged once, and completion and errors are ignored.
 */
package app.icon;

import android.util.Log;

import app.resources.ResourceEvent;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ResourceProviderLogger implements Observer {
    @Override
    public final void onSubscribe(Disposable task) {
        Log.i("NZ.NZResourceProvider", "SUBSCRIBED TO ...");
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object o) {
        final ResourceEvent event = (ResourceEvent) o;
        Log.i("NZ.NZResourceProvider", event.toString());
    }

    @Override
    public final void onError(Throwable t) {
    }
}
