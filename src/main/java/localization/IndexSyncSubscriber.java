/*
 * Receives each downloaded Localization from the fetch chain, stores it in the manager's index,
 * republishes it on updateSubject and reports a ModuleProgress to the outer emitter. When the
 * stream completes it saves the index. If the save succeeds it rearms the fetch timer and
 * completes the emitter; if it fails it signals an error instead. Stream errors pass straight
 * through.
 */
package localization;

import app.localization.Localization;

import com.lanrevan.LanrevanUtils.ModuleProgress;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.observers.DisposableObserver;



public final class IndexSyncSubscriber extends DisposableObserver
{
    public final LocalizationManager manager;
    public final ObservableEmitter callback;

    @Override
    public final void onComplete() {
        LocalizationManager s = this.manager;
        // scheduleFetch is reached only after a successful save, and it builds a new timer only if
        // the current one is null or disposed.
        if (s.index.save()) {
            s.scheduleFetch();
            callback.onComplete();
        }
        else
            callback.onError(new Exception("NZLocalizations: could not sync index file (sync failure)"));
    }

    @Override
    public final void onNext(Object localization)
    {
        Localization local = (Localization) localization;
        LocalizationManager s = this.manager;

        // Entries are keyed by locale, so a redownload replaces the old entry, and later checksum
        // comparisons see the new checksum.
        s.index.locales.put(local.locale, local);
        s.updateSubject.onNext(local);

        LocalizationManager instance = LocalizationManager.instance;
        // report progress to the callback:
        ModuleProgress progress = new ModuleProgress("Localizations", local.source);
        callback.onNext(progress);
    }

    @Override
    public final void onError(Throwable e)
    {
        callback.onError(e);
    }

    public IndexSyncSubscriber(LocalizationManager manager, ObservableEmitter callback)
    {
        this.manager = manager;
        this.callback = callback;
    }
}
