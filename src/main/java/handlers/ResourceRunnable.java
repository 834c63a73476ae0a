package handlers;

import app.icon.SingleIconSubscriber;
import app.resources.Resource;

/**
 * Kind 2 (the only one used): applies a fetched icon to the subscriber's view, unless the view
 * asked for another icon meanwhile (which disposed the subscriber). Runs on the main thread.
 */
public final class ResourceRunnable implements Runnable {
    public final int kind;
    public final SingleIconSubscriber subscriber;
    public final Resource resource;

    public ResourceRunnable(int kind, SingleIconSubscriber subscriber, Resource resource) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.resource = resource;
    }

    @Override
    public void run() {
        if (!subscriber.isDisposed()) subscriber.owner.applyResource(resource);
    }
}
