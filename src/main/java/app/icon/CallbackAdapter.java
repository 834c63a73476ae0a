package app.icon;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceManagerImpl;

import io.sentry.f0_2;
import io.sentry.f1_2;
import io.sentry.g1_2;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.functions.Action;

/**
 * One adapter serves three callback interfaces. The type that value must have depends on which
 * interface method runs, so it must match how the adapter was built.
 */
public final class CallbackAdapter implements Action, ActivityResultCallback, g1_2 {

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
    public final void b(f1_2 target) {
        int kind = this.kind;
        Object obj = this.value;
        // Only kind 2 expects an f0_2 value. Every other kind expects an AtomicReference.
        switch (kind) {
            case 2:
                target.b((f0_2) obj);
                return;
            default:
                ((AtomicReference) obj).set(target.d);
                return;
        }
    }

    /**
     * run ignores kind and always needs a ResourceManager value.
     */
    @Override
    public final void run() {
        ((ResourceManager) this.value).scheduleFetch();
    }
}
