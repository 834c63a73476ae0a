/*
 * Checks the notification permission and, when it is missing, asks for it through a launcher that
 * the fragment registers, sending Granted or Deny to one stored callback. The expected order is
 * registerForActivityResult, then registerLocationPermissionEventManager, then checkPermission.
 * Without the launcher, a missing permission triggers no request, and without the callback every
 * outcome is dropped. Both the launcher and the callback live on this instance and are cleared
 * when the observed owner is destroyed.
 */
package com.lanrevan.superdelivery.presentation.notificationPermision;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationPermissionManagerImpl implements NotificationPermissionManager, DefaultLifecycleObserver {
    private ActivityResultLauncher<String> requestPermission;
    private Function1<? super NotificationPermissionEvent, Unit> onRequestLocationPermissionEvent;

    private final boolean isPermissionGranted(Context context) {
        // Below API 33 the permission is not requested at runtime, so it counts as granted; 0 is
        // PackageManager.PERMISSION_GRANTED.
        return Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
    }

    private static final void onPermissionResult(NotificationPermissionManagerImpl notificationPermissionManagerImpl, boolean granted) {
        if (granted) {
            Function1<? super NotificationPermissionEvent, Unit> lambdaCallback = notificationPermissionManagerImpl.onRequestLocationPermissionEvent;
            if (lambdaCallback != null) {
                lambdaCallback.invoke(NotificationPermissionEvent.Granted.INSTANCE);
                return;
            }
            return;
        }
        Function1<? super NotificationPermissionEvent, Unit> lambdaCallback = notificationPermissionManagerImpl.onRequestLocationPermissionEvent;
        if (lambdaCallback != null) {
            lambdaCallback.invoke(NotificationPermissionEvent.Deny.INSTANCE);
        }
    }

    // Entry point for DelegatingCallback's activity-result role.
    public static void handlePermissionResult(NotificationPermissionManagerImpl notificationPermissionManagerImpl, Boolean granted) {
        // The Boolean is unboxed when passed on, so a null result throws NullPointerException.
        onPermissionResult(notificationPermissionManagerImpl, granted);
    }

    private final void requestPermission() {
        ActivityResultLauncher<String> activityResultLauncher = this.requestPermission;
        if (activityResultLauncher != null) {
            activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void checkPermission(Context context) {
        // A permission that is already granted is reported straight away as Granted, and no
        // request is launched.
        if (isPermissionGranted(context)) {
            Function1<? super NotificationPermissionEvent, Unit> lambdaCallback = this.onRequestLocationPermissionEvent;
            if (lambdaCallback != null) {
                lambdaCallback.invoke(NotificationPermissionEvent.Granted.INSTANCE);
                return;
            }
            return;
        }
        requestPermission();
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        // After destroy, checkPermission can no longer launch a request, and later results reach
        // no callback.
        this.requestPermission = null;
        this.onRequestLocationPermissionEvent = null;
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }

    @Override
    public void registerForActivityResult(Fragment fragment) {
        // AndroidX requires the launcher to be registered while the fragment is still being
        // created; the dialog's boolean answer goes through onPermissionResult.
        this.requestPermission = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(this, granted));
    }

    @Override
    public void registerLocationPermissionEventManager(LifecycleOwner lifecycleOwner, Function1<? super NotificationPermissionEvent, Unit> lambdaCallback) {
        // Observing the owner is what lets onDestroy clear the launcher and callback; a second
        // call replaces the stored callback.
        lifecycleOwner.getLifecycle().addObserver(this);
        this.onRequestLocationPermissionEvent = lambdaCallback;
    }
}
