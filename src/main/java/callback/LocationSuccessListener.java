package callback;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands the location of a successful task on to a Kotlin callback.
 */
public final class LocationSuccessListener implements OnSuccessListener<Location> {
    private final Function1<? super Location, ?> callback;

    public LocationSuccessListener(Function1<? super Location, ?> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Location location) {
        callback.invoke(location);
    }
}
