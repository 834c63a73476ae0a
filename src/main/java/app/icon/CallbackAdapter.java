/*
 * One adapter serves three callback interfaces and reads its stored value as a different type for
 * each. An activity result goes to a LocationServiceManagerImpl. A Sentry scope callback either
 * sets a transaction or copies the scope's user, depending on kind. The Rx action starts
 * scheduleFetch on a ResourceManager. The value's type must match the interface that is actually
 * called, or the cast throws ClassCastException.
 */
package app.icon;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceManagerImpl;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.functions.Action;

public final class CallbackAdapter implements Action, ActivityResultCallback, ScopeCallback {

    // selects which of the callbacks this adapter serves
    public final int kind;

    public final Object value;

    public CallbackAdapter(int kind, Object obj) {
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        LocationServiceManagerImpl.onActivityResultReceived(
                (LocationServiceManagerImpl) this.value, (ActivityResult) obj);
    }

    @Override
    public final void run(Scope target) {
        int kind = this.kind;
        Object obj = this.value;
        // Only kind 2 expects an ITransaction value. Every other kind expects an AtomicReference.
        switch (kind) {
            case 2:
                target.setTransaction((ITransaction) obj);
                return;
            default:
                ((AtomicReference) obj).set(target.getUser());
                return;
        }
    }

    /**
     * kind is not checked here, so the value must be a ResourceManager whatever kind was given.
     */
    @Override
    public final void run() {
        ((ResourceManager) this.value).scheduleFetch();
    }
}
