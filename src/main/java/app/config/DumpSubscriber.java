/*
 * Receives the result of one configuration dump. On success it removes the sent keys from
 * Configurations.values under the write lock, logging each one. In both outcomes it clears
 * dumpResultSubscription, which lets DumpPredicate pass the next tick; after an error the keys
 * stay pending and are sent again.
 */
package app.config;

import android.util.Log;

import common.SignalResult;

import java.util.HashMap;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public final class DumpSubscriber extends DisposableSingleObserver<SignalResult> {

    public final HashMap dumpedValues;
    public final Configurations owner;
    public DumpSubscriber(Configurations owner, HashMap dumpedValues) {
        super();
        this.owner = owner;
        this.dumpedValues = dumpedValues;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Cleared as on success, so that DumpPredicate lets the next tick send them again.
        this.owner.dumpResultSubscription = null;
    }

    @Override
    public void onSuccess(SignalResult j) {
        this.owner.valuesLock.writeLock().lock();
        for (HashMap.Entry<String, String> entry : ((Iterable<HashMap.Entry<String, String>>) this.dumpedValues.entrySet())) {
            Log.i("NZ.Configurations", String.format(">>>>>>> DUMPED: %s=%s", entry.getKey(), entry.getValue()));

            this.owner.values.remove(entry.getKey());
        }
        this.owner.valuesLock.writeLock().unlock();

        // Cleared only after the keys are removed, so the next tick cannot send them again.
        this.owner.dumpResultSubscription = null;
    }
}
