/*
 * Download delegate for one request. Each data chunk is appended to the temp file, fed to the
 * shared MD5 digest and reported as fractional progress. On completion the file is closed, the
 * digest is hex-encoded, and the indexed resource is asked to install the temp file with that hash
 * and size. An event is posted on success and the index is saved. Chunks must arrive in order for
 * the digest to match the file contents.
 */
package app.icon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.download.DownloadDelegate;

import com.lanrevan.LanrevanUtils.ModuleProgress;

import app.resources.Resource;
import app.resources.ResourceEvent;
import app.resources.ResourceException;
import app.resources.ResourceIndex;
import app.resources.ResourceRequest;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class ResourceFileWriter extends DownloadDelegate {
    public final DeepFetchSubscriber subscriber;
    public final FileOutputStream output;
    public final File tempFile;
    public final ResourceRequest entry;

    public ResourceFileWriter(DeepFetchSubscriber subscriber, FileOutputStream output, File tempFile, ResourceRequest entry) {
        this.subscriber = subscriber;
        this.output = output;
        this.tempFile = tempFile;
        this.entry = entry;
    }

    @Override
    public final void onData(int offset, byte[] bytes) {
        DeepFetchSubscriber subscriber = this.subscriber;
        ResourceManager.DownloadProgress progress = subscriber.progress;
        ObservableEmitter callback = subscriber.callback;
        // The offset argument is the chunk's byte count. Only that many bytes from the start of
        // the array are hashed and written.
        progress.totalBytes = progress.totalBytes.intValue() + offset;
        subscriber.digest.update(bytes, 0, offset);
        try {
            this.output.write(bytes, 0, offset);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(e);
        }
        ResourceManager.DownloadProgress current = subscriber.progress;
        current.downloadedBytes = current.downloadedBytes.intValue() + offset;
        // downloadedBytes is not reset per request, so it adds up every byte this DownloadProgress
        // has seen. It is divided by the totalSize of progress.resource: 512 of 2048 bytes gives
        // 0.25.
        callback.onNext(new ModuleProgress(
                (float) current.downloadedBytes.intValue() / current.resource.totalSize.longValue()));
    }

    @Override
    public final void onComplete() {
        try {
            this.output.close();
        } catch (IOException e) {
            e.printStackTrace();
            this.subscriber.callback.onError(e);
        }
        DeepFetchSubscriber subscriber = this.subscriber;
        ResourceIndex index = subscriber.manager.index;
        Long resourceId = this.entry.offset;
        Long size = this.entry.length;
        Resource finished;
        // This lock matches the one ResourceReadyCheck takes when reading a resource's ready flag.
        synchronized (index) {
            long id = resourceId;
            finished = null;
            Resource resource = null;
            try {
                resource = index.findById(id, false);
            } catch (ResourceException ignored) {
            }
            // hex-encode the MD5 digest of the downloaded bytes
            byte[] hash = subscriber.digest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                String hex;
                // Masking with 0xff turns a negative byte such as -1 into 255, which gives "ff".
                // The loop left-pads short values, so 10 gives "a" and then "0a".
                for (hex = Integer.toHexString(b & 0xff); hex.length() < 2; hex = "0".concat(hex)) {
                }
                builder.append(hex);
            }
            // install reports success as a boolean, and only then is the resource event posted.
            if (resource.install(builder.toString(), size, this.tempFile)) {
                finished = resource;
            }
        }
        if (finished != null) {
            subscriber.manager.postEvent(new ResourceEvent(finished));
        }
        // The index is saved whether or not install succeeded.
        if (!subscriber.manager.index.save()) {
            subscriber.callback.onError(new Exception("could not sync indexx here! what happened!?"));
        }
    }
}
