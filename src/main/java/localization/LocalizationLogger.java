/*
 * Terminal observer for one fetch run. It logs each ModuleProgress and the outcome, then disposes
 * itself so that the manager's fetchSubscription reads as disposed.
 */
package localization;

import android.util.Log;

import com.lanrevan.LanrevanUtils.ModuleProgress;

import io.reactivex.rxjava3.observers.DisposableObserver;

public final class LocalizationLogger extends DisposableObserver
{
    @Override
    public final void onNext(Object o)
    {
        ModuleProgress progress = (ModuleProgress) o;
        LocalizationManager instance = LocalizationManager.instance;
        Log.i("j6.d", progress.toString());
    }
    @Override
    public final void onComplete()
    {
        LocalizationManager instance = LocalizationManager.instance;
        Log.i("j6.d", "completed:D");
        // Released so that EventFilter(0) lets the next timer tick start a fetch.
        dispose();
    }

    @Override
    public final void onError(Throwable th)
    {
        LocalizationManager instance = LocalizationManager.instance;
        Log.e("j6.d", th.toString());
        // Disposing on error too keeps a failed fetch from blocking every later timer tick.
        dispose();
    }
}
