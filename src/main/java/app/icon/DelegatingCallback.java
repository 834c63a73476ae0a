/*
 * One adapter holds a single value and serves three roles, depending on which interface is called.
 * It forwards a permission result to NotificationPermissionManagerImpl, invokes a Kotlin Function1
 * as an Rx Consumer, or works as a flatMap function that type-checks a fetched resource.
 * ResourceManager.needResource uses the last role, with the required ResourceType as the value.
 */
package app.icon;

import androidx.activity.result.ActivityResultCallback;

import com.lanrevan.superdelivery.presentation.notificationPermision.NotificationPermissionManagerImpl;

import app.resources.Resource;
import app.resources.ResourceException;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class DelegatingCallback implements Function, Consumer, ActivityResultCallback {

    public final Object value;

    public DelegatingCallback(Object obj) {
        this.value = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        NotificationPermissionManagerImpl
                .handlePermissionResult(
                (NotificationPermissionManagerImpl) this.value, (Boolean) obj);
    }

    @Override
    public final void accept(Object obj) {
        ((Function1) this.value).invoke(obj);
    }

    @Override
    public final Object apply(Object obj) {
        // A required type of Any passes any resource, and a matching type also passes. Any other
        // mismatch becomes an error Single naming both the required type and the resource.
        Resource.ResourceType requiredType = (Resource.ResourceType) this.value;
        Resource resource = (Resource) obj;
        // Any accepts every resource type
        return requiredType != Resource.ResourceType.Any && resource.type != requiredType
                ? Single.error(new ResourceException("_fetch: typechecking error required type: " + requiredType.toString()
                + " resource: " + resource.toString()))
                : Single.just(resource);
    }

    // Sentry's JSON reader callback that R8 merged in here is a package-private Sentry interface
    // with no public counterpart, so this role does nothing.
    public final Object b() {
        return null;
    }
}
