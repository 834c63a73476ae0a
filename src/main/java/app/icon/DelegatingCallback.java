package app.icon;

import androidx.activity.result.ActivityResultCallback;

import com.lanrevan.superdelivery.SuperDelivery;
import com.lanrevan.superdelivery.presentation.notificationPermision.NotificationPermissionManagerImpl;

import app.resources.Resource;
import app.resources.ResourceException;

import e7.c_2;

import io.sentry.l0_2;
import io.sentry.m0_2;

/**
 * The type of value depends on the interface method invoked. A value that does not match fails
 * with ClassCastException on the cast.
 */
public final class DelegatingCallback implements e7.d_2, c_2, ActivityResultCallback, l0_2.b_2 {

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
                ? a7.m.d(new ResourceException("_fetch: typechecking error required type: " + requiredType.toString()
                + " resource: " + resource.toString()))
                : a7.m.e(resource);
    }

    @Override
    public final Object b() {
        return ((m0_2) this.value).f0();
    }
}
