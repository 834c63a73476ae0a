/*
 * Drives the location permission flow for a fragment. Fine location is checked or requested first;
 * once it is granted, background location is checked or requested on API 29 and above. The outcome
 * goes to one registered callback as a LocationPermissionEvent. registerForActivityResult creates
 * the launchers, and registerLocationPermissionEventManager supplies the callback and ties cleanup
 * to the owner's lifecycle. All three fields are cleared in onDestroy, after which requests and
 * events are dropped until registration runs again.
 */
package com.lanrevan.superdelivery.presentation.locationPermission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class LocationPermissionManagerImpl implements LocationPermissionManager, DefaultLifecycleObserver {

    private ActivityResultLauncher<String> requestLocationPermission;
    private ActivityResultLauncher<String> requestBackgroundLocationPermission;
    private Function1<? super LocationPermissionEvent, Unit> onRequestLocationPermissionEvent;


    /**
     * Does nothing if the launchers were never registered or were cleared by onDestroy, so
     * checkPermission then produces no event at all.
     */
    private void requestLocationPermission() {
        if(requestLocationPermission != null) {
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private void requestBackgroundLocationPermission() {
        if(requestBackgroundLocationPermission != null) {
            requestBackgroundLocationPermission.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
    }


    /**
     * This second stage is reached only once fine location is held. Before API 29 there is no
     * separate background permission, so fine location alone counts as granted. From API 29, a
     * missing background grant triggers a request whose answer arrives in the background
     * launcher's callback.
     */
    private void handleLocationPermission(Context context) {
        if(Build.VERSION.SDK_INT >= 29) {
            int resultBackground = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (resultBackground == PackageManager.PERMISSION_GRANTED) {
                if (onRequestLocationPermissionEvent != null) {
                    onRequestLocationPermissionEvent.invoke(
                            LocationPermissionEvent.LocationPermissionGranted.INSTANCE
                    );
                }
            }
            else {
                requestBackgroundLocationPermission();
            }
        }
        else {
            if(onRequestLocationPermissionEvent != null) {
                onRequestLocationPermissionEvent.invoke(
                        LocationPermissionEvent.LocationPermissionGranted.INSTANCE
                );
            }

        }

    }

    @Override
    public void checkPermission(@NotNull Context context) {
        // Example: if fine location has not been granted yet, a request is launched. Its callback
        // re-enters handleLocationPermission on a grant, or emits LocationPermissionDeny on a
        // refusal.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        if(result == PackageManager.PERMISSION_GRANTED) {
            handleLocationPermission(context);
        }
        else {
            requestLocationPermission();
        }
    }

    @Override
    public boolean isPermissionGranted(@NotNull Context context) {
        // Follows the same rule as handleLocationPermission: from API 29 only the background grant
        // is checked, so a user holding just fine location gets false.
        if(Build.VERSION.SDK_INT >= 29) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }


    @Override
    public void onDestroy(@NotNull LifecycleOwner lifecycleOwner) {
        // Dropping the launchers and the callback releases the references to the fragment and the
        // listener once the owner is destroyed.
        requestLocationPermission = null;
        requestBackgroundLocationPermission = null;
        onRequestLocationPermissionEvent = null;
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }


    @Override
    public void registerForActivityResult(@NotNull Fragment fragment) {

        // Both launchers deliver a Boolean grant flag. AndroidX requires this registration early
        // in the fragment's lifecycle, before it is started.
        requestLocationPermission = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                (result) -> {
                    if(result) {
                        // requireContext runs when the result arrives, so the fragment must still
                        // be attached at that point.
                        Context context = fragment.requireContext();
                        handleLocationPermission(context);
                    }
                    else {
                        if (onRequestLocationPermissionEvent != null) {
                            onRequestLocationPermissionEvent.invoke(
                                    LocationPermissionEvent.LocationPermissionDeny.INSTANCE
                            );
                        }
                    }
                }
        );

        // Background answers map directly to Granted or BackgroundLocationPermissionDeny; no
        // further stage follows.
        requestBackgroundLocationPermission = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                (result) -> {
                    if(result) {
                        if(onRequestLocationPermissionEvent != null) {
                            onRequestLocationPermissionEvent.invoke(
                                    LocationPermissionEvent.LocationPermissionGranted.INSTANCE
                            );
                        }
                    }
                    else {
                        if(onRequestLocationPermissionEvent != null) {
                            onRequestLocationPermissionEvent.invoke(
                                    LocationPermissionEvent.BackgroundLocationPermissionDeny.INSTANCE
                            );
                        }
                    }
                }
        );
    }

    @Override
    public void registerLocationPermissionEventManager(
            @NotNull LifecycleOwner lifecycleOwner,
            @NotNull Function1<? super LocationPermissionEvent, Unit> onRequestLocationPermissionEvent
    ) {
        // Adding this object as an observer is what makes onDestroy run. Registering again keeps
        // only the latest callback in the field.
        lifecycleOwner.getLifecycle().addObserver(this);
        this.onRequestLocationPermissionEvent = onRequestLocationPermissionEvent;
    }

    // Entry point for UpdateResultHandler's activity-result role: the same handling as the
    // background-location launcher's callback in registerForActivityResult.
    public static void onBackgroundPermissionResult(LocationPermissionManagerImpl manager, Boolean granted) {
        // A null listener means none was registered or the owner was destroyed. The ternary
        // unboxes granted, so it must not be null.
        if (manager.onRequestLocationPermissionEvent != null) {
            manager.onRequestLocationPermissionEvent.invoke(granted
                    ? LocationPermissionEvent.LocationPermissionGranted.INSTANCE
                    : LocationPermissionEvent.BackgroundLocationPermissionDeny.INSTANCE);
        }
    }

}
