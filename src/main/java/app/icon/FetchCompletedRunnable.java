/*
 * Posts a "fetch completed!" event. fetchResources attaches this with doOnComplete, so it runs
 * only after a fetch succeeds.
 */
package app.icon;

import app.resources.ResourceEvent;
import io.reactivex.rxjava3.functions.Action;

public final class FetchCompletedRunnable implements Action {
    public final ResourceManager manager;

    public FetchCompletedRunnable(ResourceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.postEvent(new ResourceEvent("fetch completed!"));
    }
}
