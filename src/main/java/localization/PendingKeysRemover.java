package localization;

import common.SignalResponse;

import java.util.ArrayList;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * Ends one dump upload. On success it removes the uploaded keys from pendingKeys under the write
 * lock; on failure it only logs, so the keys stay for the next tick. Both paths clear
 * dumpUploadSubscription.
 */
public final class PendingKeysRemover extends DisposableSingleObserver {
    public final ArrayList<String> keys;
    public final LocalizationManager owner;

    @Override
    public final void onSuccess(Object respond) {
        SignalResponse response = (SignalResponse) respond;
        LocalizationManager parser = owner;
        parser.lock.writeLock().lock();
        // Only the snapshot's keys are removed, so keys added during the upload stay pending.
        for (int i = 0; i < keys.size(); i++)
            parser.pendingKeys.remove(keys.get(i));

        parser.lock.writeLock().unlock();
        parser.dumpUploadSubscription = null;
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();

        owner.dumpUploadSubscription = null;
    }

    public PendingKeysRemover(LocalizationManager owner, ArrayList<String> keys)
    {
        this.owner = owner;
        this.keys = keys;
    }
}
