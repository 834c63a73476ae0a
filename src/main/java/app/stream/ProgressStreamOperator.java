package app.stream;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

/**
 * retryWhen handler of resource fetches: subscribes a failed fetch again up to retries times, the
 * n-th time after n seconds, then lets the error through.
 */
public final class ProgressStreamOperator implements Function<Flowable<Throwable>, Publisher<?>> {
    public final int retries;

    /** Three retries. */
    public ProgressStreamOperator() {
        this(3);
    }

    public ProgressStreamOperator(int retries) {
        this.retries = retries;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        int[] attempts = {0};
        return errors.flatMap(error -> {
            int attempt = ++attempts[0];
            if (attempt > retries) return Flowable.error(error);
            Log.i("NZ.Resources", "fetch failed (" + error + "), retry " + attempt + " of " + retries);
            return Flowable.timer(attempt, TimeUnit.SECONDS);
        });
    }
}
