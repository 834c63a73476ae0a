package downloads;

import app.resources.DownloadSession;

import java.io.IOException;

import io.reactivex.rxjava3.functions.Cancellable;

/**
 * Closes the batch download's stream and connection; runs when its stream ends or is disposed.
 */
public final class DownloadCanceller implements Cancellable {
    public final DownloadSession session;

    public DownloadCanceller(DownloadSession session) {
        this.session = session;
    }

    @Override
    public void cancel() {
        try {
            session.stream.close();
        } catch (IOException ignored) {
            // the connection is dropped below anyway
        }
        session.connection.disconnect();
    }
}
