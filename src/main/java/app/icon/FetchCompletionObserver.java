/*
 * Terminal subscriber for each periodic fetch started by the timer in scheduleFetch. It logs how
 * the fetch ended and disposes the manager's subscription field, which scheduleFetch sets to this
 * same observer.
 */
package app.icon;

import android.util.Log;
import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

public final class FetchCompletionObserver extends DisposableSubscriber {
    public final ResourceManager outer;

    public FetchCompletionObserver(ResourceManager manager) {
        this.outer = manager;
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        Log.e("NZ.Resources", th.toString());
        this.outer.subscription.dispose();
    }

    @Override
    public final void onComplete() {
        Log.i("NZ.Resources", "completed:D");
        this.outer.subscription.dispose();
        // Only a completed fetch clears the field. After an error it keeps pointing at the
        // disposed observer.
        this.outer.subscription = null;
    }

    @Override
    public final void onNext(Object obj) {
        // progress updates are ignored
    }
}
