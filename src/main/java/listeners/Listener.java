package listeners;

import app.resources.ResourceRequest;

import java.io.IOException;

/**
 * Callbacks of one resource in a batch download, in two roles: the reader is started with start,
 * the writer (the request's delegate) gets onData per chunk and onComplete at the end. Each role
 * overrides its own methods; the others do nothing.
 */
public interface Listener {

    default void start(ResourceRequest request) throws IOException {
    }

    /** count is the number of valid bytes at the start of bytes. */
    default void onData(int count, byte[] bytes) {
    }

    default void onComplete() {
    }
}
