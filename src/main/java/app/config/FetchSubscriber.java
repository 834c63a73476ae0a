/*
 * Receives the items of one fetchConfigs run and logs each progress item. On completion or error
 * it disposes and clears Configurations.fetchResultSubscription, the in-flight flag FetchPredicate
 * checks, so the fetch timer's next tick can start another request.
 */
package app.config;

import android.util.Log;

import com.lanrevan.LanrevanUtils.ModuleProgress;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class FetchSubscriber extends DisposableObserver<ModuleProgress> {
    public final Configurations owner;
    public FetchSubscriber(Configurations owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        Log.i("NZ.Configurations", "completed:D");

        this.owner.fetchResultSubscription.dispose();
        this.owner.fetchResultSubscription = null;
    }

    @Override
    public void onError(Throwable e) {
        Log.e("NZ.Configurations", e.toString());

        this.owner.fetchResultSubscription.dispose();
        this.owner.fetchResultSubscription = null;
    }

    @Override
    public void onNext(ModuleProgress t) {
        Log.i("NZ.Configurations", t.toString());
    }
}
