/*
 * Contract for checking and requesting the notification permission from a fragment, with the
 * outcome sent as a NotificationPermissionEvent to a callback tied to a lifecycle owner.
 */
package com.lanrevan.superdelivery.presentation.notificationPermision;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface NotificationPermissionManager {
    void checkPermission(Context context);

    void registerForActivityResult(Fragment fragment);

    void registerLocationPermissionEventManager(LifecycleOwner lifecycleOwner, Function1<? super NotificationPermissionEvent, Unit> onRequestNotificationPermissionEvent);
}
