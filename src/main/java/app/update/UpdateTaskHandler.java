/*
 * One class serves three callback interfaces, and the type of target depends on which callback is
 * used. As an Action it nulls the checker's updateObserver and is run by doFinally in
 * UpdateChecker. As a Sentry options callback it forwards to MainActivity. As an
 * ObservableOnSubscribe it reads a DownloadSession's stream into the emitter.
 */
package app.update;

import app.resources.DownloadSession;

import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;


import downloads.DownloadCanceller;
import downloads.DownloadProgress;
import downloads.DownloadReader;


import io.reactivex.rxjava3.functions.Action;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.InputStream;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class UpdateTaskHandler implements Action, ObservableOnSubscribe, Sentry.OptionsConfiguration {

    public final Object target;

    public UpdateTaskHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void configure(SentryOptions options) {
        MainActivity.setSentryEnvironment((MainActivity) this.target, (SentryAndroidOptions) options);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        DownloadSession downloadSession = (DownloadSession) this.target;
        try {
            DownloadCanceller canceller = new DownloadCanceller(downloadSession);
            // The canceller is set before reading starts, so disposing the emitter during the read
            // reaches DownloadCanceller.
            emitter.setCancellable(canceller);
            InputStream inputStream = downloadSession.stream;
            List<Long> starts = downloadSession.starts;
            List<Long> lengths = downloadSession.lengths;
            DownloadProgress.Builder progress = new DownloadProgress.Builder();
            Long now = Long.valueOf(System.currentTimeMillis());
            progress.startedAt = now;
            progress.updatedAt = now;
            // startedAt and updatedAt share one timestamp, so progress starts with zero elapsed
            // time.
            DownloadReader.read(downloadSession, inputStream, emitter, starts, lengths, 0, progress);
        } catch (Exception e) {
            // tryOnError drops the error instead of sending it to the global error handler when
            // the emitter is already disposed.
            emitter.tryOnError(e);
        }
    }

    @Override
    public final void run() {
        ((UpdateChecker)this.target).updateObserver = null;
    }
}
