package com.lanrevan.superdelivery.presentation.locationPermission;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Manager of [Manifest.permission.ACCESS_FINE_LOCATION] and [Manifest.permission.ACCESS_BACKGROUND_LOCATION].
 */
public interface LocationPermissionManager {
    /**
     * Checks if permission is granted and requests it otherwise.
     */
    void checkPermission(@NotNull Context context);

    /**
     * Checks if permission is granted.
     */
    boolean isPermissionGranted(@NotNull Context context);

    /**
     * Registers the permission request launchers in this fragment.
     */
    void registerForActivityResult(@NotNull Fragment fragment);

    /**
     * Registers a [LocationPermissionEvent] callback.
     */
    void registerLocationPermissionEventManager(
            @NotNull LifecycleOwner lifecycleOwner,
            @NotNull Function1<? super LocationPermissionEvent, Unit> onRequestLocationPermissionEvent
    );
}
