/*
 * Holds one open HTTP download, meaning its connection, its input stream and the lists of range
 * starts and lengths it carries, with their summed size and a priority.
 */
package app.resources;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public final class DownloadSession
{
    public final HttpURLConnection connection;
    public final InputStream stream;

    // sum of all lengths
    public Long totalSize = 0L;
    /**
     * The caller's lists are stored without copying. Later changes to them show here but are not
     * reflected in totalSize.
     */
    public final List<Long> starts, lengths;
    public final Resource.Priority priority;

    public DownloadSession(
            HttpURLConnection connection,
            InputStream stream,
            ArrayList<Long> starts,
            ArrayList<Long> lengths,
            Resource.Priority priority)
    {
        this.connection = connection;
        this.stream = stream;
        this.starts = starts;
        this.lengths = lengths;

        // totalSize is summed once here. For example, lengths 100 and 50 give 150.
        for (long l : lengths)
        {
            totalSize += l;
        }

        this.priority = priority;
    }
}
