package localization;

import app.localization.Localization;

import com.lanrevan.LanrevanUtils.ModuleProgress;

import dispatch.SinkEvents;

import observers.StreamSubscriber;

import operators.SourceStream;

import reactive.EventSink;

public final class IndexSyncSubscriber extends StreamSubscriber
{
    public final LocalizationManager manager;
    public final EventSink callback;

    @Override
    public final void onComplete() {
        LocalizationManager s = this.manager;
        // The index is saved only after all downloads complete. Only a successful save completes
        // the fetch and reschedules the timer, which does nothing if it is already running.
        if (s.index.save()) {
            s.scheduleFetch();
            SinkEvents.complete(callback);
        }
        else
            SinkEvents.error(callback, new Exception("NZLocalizations: could not sync index file (sync failure)"));
    }

    @Override
    public final void onItem(Object localization)
    {
        Localization local = (Localization) localization;
        LocalizationManager s = this.manager;

        // Each download replaces any entry for its locale and is broadcast before progress is
        // reported.
        s.index.locales.put(local.locale, local);
        s.updateSubject.onItem(local);

        LocalizationManager instance = LocalizationManager.instance;
        // report progress to the callback:
        ModuleProgress progress = new ModuleProgress("Localizations", local.source);
        SinkEvents.next(callback, progress);
    }

    @Override
    public final void onError(Throwable e)
    {
        // Errors pass straight to the callback, and the index is not saved.
        SinkEvents.error(callback, e);
    }

    public IndexSyncSubscriber(LocalizationManager manager, SourceStream.SourceSink callback)
    {
        this.manager = manager;
        this.callback = callback;
    }
}
