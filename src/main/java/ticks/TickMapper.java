package ticks;

import android.util.Log;

import app.update.UpdateChecker;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Numbers the update-check ticks (1, 2, ...) and logs when a tick comes while the previous check
 * is still running.
 */
public final class TickMapper implements Function<Object, Long> {
    public final UpdateChecker checker;
    private long count;

    public TickMapper(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public Long apply(Object tick) {
        Disposable previous = checker.updateObserver;
        if (previous != null && !previous.isDisposed())
            Log.i("NZ.CheckUpdates", "previous update check is still running");
        return ++count;
    }
}
