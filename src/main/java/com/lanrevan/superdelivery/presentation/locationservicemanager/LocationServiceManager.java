package com.lanrevan.superdelivery.presentation.locationservicemanager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.location.LocationRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Turns on device location settings for a LocationRequest and reports the outcome as
 * LocationServiceEvent. registerForActivityResult must run first, or enableLocationService cannot
 * show the system settings dialog.
 */
public interface LocationServiceManager {

    /**
     * Tries to enable location service via SettingsClient.
     */
    void enableLocationService(@NotNull Context context, @NotNull LocationRequest locationRequest);

    /**
     * Checks if gps is enable.
     */
    boolean isGpsEnable(@NotNull Context context);

    /**
     * Registers the launcher for the location settings resolution in this fragment.
     */
    void registerForActivityResult(@NotNull Fragment fragment);

    /**
     * Registers [LocationServiceEvent] callback.
     */
    void registerLocationServiceEventManager(
            @NotNull LifecycleOwner lifecycleOwner,
            @NotNull Function1<? super LocationServiceEvent, Unit> locationServiceEvent
    );
}
