/*
 * Asks Play services whether the device location settings satisfy a given LocationRequest and
 * reports the answer as a LocationServiceEvent. enableLocationService starts an asynchronous
 * settings check. onSettingsTaskComplete either reports Enabled at once or, when the user can fix
 * the settings, launches the system resolution dialog through the launcher.
 * onActivityResultReceived then turns the dialog's answer into Enabled or Disabled. The launcher
 * comes from registerForActivityResult and the listener from registerLocationServiceEventManager;
 * both are cleared in onDestroy.
 */
package com.lanrevan.superdelivery.presentation.locationservicemanager;

import logging.TagUtils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class LocationServiceManagerImpl
        implements LocationServiceManager, DefaultLifecycleObserver
{

    private ActivityResultLauncher<IntentSenderRequest> locationResultLauncher;
    private Function1<? super LocationServiceEvent, Unit> locationServiceEvent;

    @Override
    public void enableLocationService(@NotNull Context context, @NotNull LocationRequest locationRequest) {
        // The single request is wrapped in a list because the builder takes a collection. The
        // check's result arrives later in onSettingsTaskComplete.
        List<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequests)
                .setAlwaysShow(true);
        LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
                .addOnCompleteListener(this::onSettingsTaskComplete);
    }

    @Override
    public boolean isGpsEnable(@NotNull Context context) {
        LocationManager locationManager = (LocationManager) ContextCompat.getSystemService(
                context, LocationManager.class
        );
        // A missing LocationManager service counts as GPS off. Only the GPS provider is checked,
        // so network-only location reports false.
        if(locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        else {
            return false;
        }
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner lifecycleOwner) {
        // With both fields cleared, a settings check that completes after destruction neither
        // launches a dialog nor calls a listener.
        locationResultLauncher = null;
        locationServiceEvent = null;
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }

    @Override
    public void registerForActivityResult(@NotNull Fragment fragment) {
        // The launcher takes the resolution PendingIntent's IntentSender, and its ActivityResult
        // is routed to onActivityResultReceived.
        locationResultLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(), this::onActivityResultReceived
        );
    }

    @Override
    public void registerLocationServiceEventManager(
            @NotNull LifecycleOwner lifecycleOwner,
            Function1<? super LocationServiceEvent, Unit> locationServiceEvent
    ) {
        // Observing the owner is what triggers the onDestroy cleanup. Only the latest listener is
        // kept.
        lifecycleOwner.getLifecycle().addObserver(this);
        this.locationServiceEvent = locationServiceEvent;
    }

    private final void onSettingsTaskComplete(Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows a failed check as ApiException, so reaching the next line means
            // the settings already satisfy the request.
            task.getResult(ApiException.class);
            if(locationServiceEvent != null) {
                locationServiceEvent.invoke(
                        LocationServiceEvent.LocationServiceEnabled.INSTANCE
                );
            }
        } catch (ApiException apiException) {
            // Only RESOLUTION_REQUIRED is acted on. Any other status code, such as settings that
            // cannot be changed, ends with no event.
            switch (apiException.getStatusCode())
            {
                // Location is off but can be turned on by the user through a system dialog.
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        ResolvableApiException resolvableApiException = (ResolvableApiException) apiException;
                        // Without a registered launcher the dialog is skipped and no event is
                        // sent.
                        if(locationResultLauncher != null) {
                            PendingIntent pendingIntent = resolvableApiException.getResolution();
                            IntentSender intentSender  = pendingIntent.getIntentSender();
                            locationResultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                        }
                    } catch (ClassCastException e) {
                        // If the exception cannot be cast, no dialog is possible, so Unknown is
                        // reported and the message is logged.
                        if(locationServiceEvent != null) {
                            locationServiceEvent.invoke(
                                    LocationServiceEvent.LocationServiceUnknown.INSTANCE
                            );
                        }
                        Log.d(TagUtils.getTag(this), String.valueOf(e.getMessage()));

                    }
                    break;
            }
        }
    }

    private final void onActivityResultReceived(ActivityResult result) {
        // Any result other than RESULT_OK, including the user dismissing the dialog, is reported
        // as Disabled.
        if(result.getResultCode() == Activity.RESULT_OK) {
            if(locationServiceEvent != null) {
                locationServiceEvent.invoke(LocationServiceEvent.LocationServiceEnabled.INSTANCE);
            }
        }
        else {
            if(locationServiceEvent != null) {
                locationServiceEvent.invoke(LocationServiceEvent.LocationServiceDisabled.INSTANCE);
            }
        }
    }

    // Entry point for CallbackAdapter's activity-result role.
    public static void onActivityResultReceived(LocationServiceManagerImpl manager, ActivityResult result) {
        manager.onActivityResultReceived(result);
    }
}
