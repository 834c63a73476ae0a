package downloads;

import android.util.Log;

import app.resources.DownloadSession;
import app.resources.ResourceRequest;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;

import listeners.Listener;
import loader.ResourceLoader;

/**
 * Splits a batch download into its resources: the body holds the files back to back, in the order
 * of the ids, each with its length.
 */
public final class DownloadReader {

    private DownloadReader() {
    }

    /**
     * Emits one ResourceRequest per resource from index on (ids[i] as its offset, lengths[i] as its
     * length); the subscriber reads the bytes by starting the request's listener during onNext.
     * Bytes nobody read are skipped so the next resource starts at its place. Completes after the
     * last one.
     */
    public static void read(DownloadSession session, InputStream in, ObservableEmitter emitter, List<Long> ids,
                            List<Long> lengths, int index, DownloadProgress.Builder progress) throws IOException {
        for (int i = index; i < ids.size(); i++) {
            if (emitter.isDisposed()) return;
            ItemReader reader = new ItemReader(in, lengths.get(i), progress);
            emitter.onNext(new ResourceRequest(ids.get(i), lengths.get(i), reader));
            reader.skipRest();
        }
        Log.i("NZ.Resources", "batch of " + session.totalSize + " bytes read: " + progress.build());
        emitter.onComplete();
    }

    /** Reads one resource's bytes from the shared stream, once: by start, or skipped by skipRest. */
    private static final class ItemReader implements ResourceLoader.RequestListener {
        private final InputStream in;
        private final DownloadProgress.Builder progress;
        private long remaining;
        private boolean started;

        ItemReader(InputStream in, long length, DownloadProgress.Builder progress) {
            this.in = in;
            this.remaining = length;
            this.progress = progress;
        }

        /** Reads the bytes to the request's delegate (if any), then calls its onComplete. */
        @Override
        public synchronized void start(ResourceRequest request) throws IOException {
            if (started) return;
            started = true;
            Listener delegate = request.delegate;
            byte[] buffer = new byte[8192];
            while (remaining > 0) {
                int count = readChunk(buffer);
                if (delegate != null) delegate.onData(count, buffer);
            }
            if (delegate != null) delegate.onComplete();
        }

        /** Consumes what start left unread (all of it when start never ran). */
        synchronized void skipRest() throws IOException {
            started = true;
            byte[] buffer = new byte[8192];
            while (remaining > 0) readChunk(buffer);
        }

        private int readChunk(byte[] buffer) throws IOException {
            int count = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
            if (count < 0) throw new EOFException("download ended " + remaining + " bytes early");
            remaining -= count;
            progress.bytes += count;
            progress.updatedAt = System.currentTimeMillis();
            return count;
        }
    }
}
