/*
 * Holds the bytes and elapsed time of one batch download and formats them as a rate; the Builder
 * gathers both while reading, and build takes a snapshot.
 */
package downloads;

import java.util.Locale;

/**
 * Bytes and time of one batch download.
 */
public final class DownloadProgress {
    public final long bytes;
    public final long elapsedMillis;

    public DownloadProgress(long bytes, long elapsedMillis) {
        this.bytes = bytes;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public String toString() {
        // Elapsed time is at least 1 ms, so the rate never divides by zero: 2048 bytes in 0 ms
        // gives 2.0 KiB over 0.001 s, or 2000.0 KiB/s.
        double seconds = Math.max(elapsedMillis, 1) / 1000.0;
        return String.format(Locale.US, "%d bytes in %d ms (%.1f KiB/s)", bytes, elapsedMillis, bytes / 1024.0 / seconds);
    }

    /** Updated while the download runs; times are System.currentTimeMillis(). */
    public static final class Builder {
        public Long startedAt;
        public Long updatedAt;
        public long bytes;

        public DownloadProgress build() {
            // Both times are boxed, so they must be set before build runs.
            return new DownloadProgress(bytes, updatedAt - startedAt);
        }
    }
}
