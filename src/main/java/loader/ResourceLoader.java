package loader;

import app.resources.ResourceRequest;

import java.io.IOException;

import listeners.Listener;

/**
 * Loading of resources from a batch download.
 */
public final class ResourceLoader {

    private ResourceLoader() {
    }

    /** The reader side of a resource download: start reads the request's bytes to its delegate. */
    public interface RequestListener extends Listener {
        @Override
        void start(ResourceRequest request) throws IOException;
    }
}
