/*
 * Receives each planned ResourceRequest. A request whose resource the index already reports as
 * ready fails the stream. Otherwise it opens a fresh temp file and attaches a ResourceFileWriter
 * as the request's delegate before the download starts. On completion it checks every indexed
 * resource at or below the target priority level and fails unless all are ready. The digest and
 * progress counters are shared with the writer, so they are reset for each request.
 */
package app.icon;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

import app.resources.Resource;
import app.resources.ResourceException;
import app.resources.ResourceRequest;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class DeepFetchSubscriber extends DisposableObserver {
    public final ResourceManager manager;
    public final ObservableEmitter callback;
    public final MessageDigest digest;
    public final ResourceManager.DownloadProgress progress;
    public final Resource.Priority resourceCallback;

    public DeepFetchSubscriber(ResourceManager manager, ObservableEmitter callback, MessageDigest messageDigest, ResourceManager.DownloadProgress progress, Resource.Priority resourceCallback) {
        this.manager = manager;
        this.callback = callback;
        this.digest = messageDigest;
        this.progress = progress;
        this.resourceCallback = resourceCallback;
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        this.callback.onError(th);
    }

    @Override
    public final void onComplete() {
        for (Resource r : this.manager.index.resources) {
            // Lower levels count as more urgent. With a target level of 2, an unready resource at
            // level 1 or 2 fails the stream, while one at level 3 is ignored.
            if (r.priority.level <= this.resourceCallback.level && !r.ready) {
                this.callback.onError(new Exception("NZResources: Could not verify deepFetch completion. One or more resources may not fetched correctly"));
                return;
            }
        }
        this.callback.onComplete();
    }

    @Override
    public final void onNext(Object obj) {
        ResourceRequest request = (ResourceRequest) obj;
        ResourceManager manager = this.manager;
        Long resourceId = request.offset;
        // check if it is already downloaded
        boolean ready;
        try {
            // A ResourceException from the lookup counts as not ready, so the download goes ahead.
            ready = manager.index.findById(resourceId, true) != null;
        } catch (ResourceException ignored) {
            ready = false;
        }
        if (ready) {
            // An already ready resource ends the whole stream with an error; it is not simply
            // skipped.
            this.callback.onError(new Exception("Resource: " + request.offset + " is already ready!"));
        } else {
            try {
                this.digest.reset();
                File output;
                // Locking the manager keeps two subscribers from taking the same counter value. A
                // counter of 3 becomes the suffix of the temp file name, and the counter moves to
                // 4.
                synchronized (manager) {
                    output = File.createTempFile("resources", manager.tempFileCounter.toString());
                    manager.tempFileCounter = manager.tempFileCounter.intValue() + 1;
                }
                FileOutputStream outStream = new FileOutputStream(output);
                // Resetting totalBytes lets onData count only this request's bytes.
                this.progress.totalBytes = 0;
                request.delegate = new ResourceFileWriter(this, outStream, output, request);
                // The delegate must be set before start so that the first data chunk already
                // reaches the writer.
                request.listener.start(request);
            } catch (Exception e) {
                e.printStackTrace();
                this.callback.onError(e);
            }
        }
    }
}
