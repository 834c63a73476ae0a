package app.icon;

import android.util.Log;

import app.resources.ResourceEvent;

/**
 * Logs every resource event at info level. Completion and errors are ignored.
 */
public final class ResourceProviderLogger implements a7.k_2 {
    @Override
    public final void c(c7.b_2 task) {
        Log.i("NZ.NZResourceProvider", "SUBSCRIBED TO ...");
    }

    @Override
    public final void a() {
    }

    @Override
    public final void e(Object o) {
        final ResourceEvent event = (ResourceEvent) o;
        Log.i("NZ.NZResourceProvider", event.toString());
    }

    @Override
    public final void onError(Throwable t) {
    }
}
