package app.config;

import android.util.Log;

import com.lanrevan.LanrevanUtils.ModuleProgress;

public final class FetchSubscriber extends s7.b_2<ModuleProgress> {
    public final Configurations owner;
    public FetchSubscriber(Configurations owner) {
        super();
        this.owner = owner;
    }

    /**
     * Both completion and error call d() on the held result and clear it, letting FetchPredicate
     * pass the next fetch.
     */
    @Override
    public void a() {
        Log.i("NZ.Configurations", "completed:D");

        this.owner.fetchResultSubscription.d();
        this.owner.fetchResultSubscription = null;
    }

    @Override
    public void onError(Throwable e) {
        Log.e("NZ.Configurations", e.toString());

        this.owner.fetchResultSubscription.d();
        this.owner.fetchResultSubscription = null;
    }

    @Override
    public void e(ModuleProgress t) {
        Log.i("NZ.Configurations", t.toString());
    }
}
