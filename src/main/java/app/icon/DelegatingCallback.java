package app.icon;

import androidx.activity.result.ActivityResultCallback;

import com.lanrevan.superdelivery.SuperDelivery;
import com.lanrevan.superdelivery.presentation.notificationPermision.NotificationPermissionManagerImpl;

import app.resources.Resource;
import app.resources.ResourceException;

import io.reactivex.rxjava3.functions.Consumer;

import io.sentry.l0_2;
import io.sentry.m0_2;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

/**
 * The type of value depends on the interface method invoked. A value that does not match fails
 * with ClassCastException on the cast.
 */
public final class DelegatingCallback implements Function, Consumer, ActivityResultCallback, l0_2.b_2 {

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
        SuperDelivery.invokeLambda((n9.l_2) this.value, obj);
    }

    @Override
    public final Object apply(Object obj) {
        // When the required type is not Any and differs from the resource's type, a
        // ResourceException is produced whose message names both.
        Resource.ResourceType requiredType = (Resource.ResourceType) this.value;
        Resource resource = (Resource) obj;
        // Any accepts every resource type
        return requiredType != Resource.ResourceType.Any && resource.type != requiredType
                ? Single.error(new ResourceException("_fetch: typechecking error required type: " + requiredType.toString()
                + " resource: " + resource.toString()))
                : Single.just(resource);
    }

    @Override
    public final Object b() {
        return ((m0_2) this.value).f0();
    }
}
