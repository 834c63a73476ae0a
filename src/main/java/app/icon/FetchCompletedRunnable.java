package app.icon;

import app.resources.ResourceEvent;

public final class FetchCompletedRunnable implements e7.a_2 {
    public final ResourceManager manager;

    public FetchCompletedRunnable(ResourceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Only posts an event and changes no index state.
        this.manager.postEvent(new ResourceEvent("fetch completed!"));
    }
}
