/*
 * Stand-in for Google Play services' SettingsClient (the Play services app is not on a Robolectric device): checks
 * with Android's LocationManager that the providers a request needs are on; if one is off, the task fails with a
 * ResolvableApiException that opens the system location settings; if one is missing, with an ApiException.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationRequest locationRequest : request.locationRequests) {
            // The first provider of a request is the one it can't do without.
            String provider = locationRequest.providers()[0];
            if (locationManager == null || !locationManager.getAllProviders().contains(provider)) {
                return Tasks.forException(new ApiException(SETTINGS_CHANGE_UNAVAILABLE, "no " + provider + " provider"));
            }
            if (!locationManager.isProviderEnabled(provider)) {
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(settings, provider + " is off"));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
