package app.icon;

import android.util.Log;

public final class FetchCompletionObserver extends o8.a_2 {
    public final ResourceManager outer;

    public FetchCompletionObserver(ResourceManager manager) {
        this.outer = manager;
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        Log.e("NZ.Resources", th.toString());
        // On error, subscription stays non-null. On completion it is cleared after d().
        this.outer.subscription.d();
    }

    @Override
    public final void a() {
        Log.i("NZ.Resources", "completed:D");
        this.outer.subscription.d();
        this.outer.subscription = null;
    }

    @Override
    public final void e(Object obj) {
        // progress updates are ignored
    }
}
