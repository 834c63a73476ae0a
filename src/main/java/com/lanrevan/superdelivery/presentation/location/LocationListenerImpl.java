/*
 * Connects the fused location provider to a lifecycle and sends updates to one listener.
 * initialize must run first: it creates the client and the update callback, observes the lifecycle
 * and starts updates, and until then any call that needs the client throws. onStart and onStop
 * then register and remove the same callback, with locationUpdateActive allowing one registration
 * at a time, and onDestroy drops the listener. getLastKnowLocation is a separate one-shot read of
 * the cached location.
 */
package com.lanrevan.superdelivery.presentation.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import kotlin.Unit;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import callback.LocationSuccessListener;

public final class LocationListenerImpl implements LocationListener, DefaultLifecycleObserver {

  private FusedLocationProviderClient fusedLocationClient;
  /**
   * True from a start that requested updates until the next stop.
   */
  private boolean locationUpdateActive;
  /**
   * Holds a single listener: registering again replaces the previous one, and while this is null
   * incoming locations are dropped.
   */
  private LocationChangeListener locationChangeListener;
  private LocationCallback locationCallback;

  /**
   * Null-checks the function, then calls it with the result unchanged; invokeCallback is its
   * public entry.
   */
  private static final void deliverLocation(Function1 callback, Object result) {
      Intrinsics.checkNotNullParameter(callback, "$tmp0");
      callback.invoke(result);
  }

  @Override
  @SuppressLint("MissingPermission")
  public void getLastKnowLocation(Function1<? super Location, Unit> onLocationReady) {
      Intrinsics.checkNotNullParameter(onLocationReady, "onLocationReady");
      FusedLocationProviderClient fusedLocationClient = this.fusedLocationClient;
      // Reached when initialize has not run; the Kotlin helper throws, so the throw null after it
      // never executes.
      if (fusedLocationClient == null) {
          Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
          throw null;
      }

      // Only success is observed, so a failed lookup never calls onLocationReady, and a successful
      // null result is filtered by LastKnownLocationCallback.
      Task<Location> task = fusedLocationClient.getLastLocation();
      LastKnownLocationCallback lastKnownLocationCallback = new LastKnownLocationCallback(onLocationReady);
      LocationSuccessListener consumer = new LocationSuccessListener(lastKnownLocationCallback);
      Objects.requireNonNull(task);
      task.addOnSuccessListener(consumer);
  }

  @Override
  @SuppressLint("MissingPermission")
  public void initialize(Lifecycle lifecycleOwner, Context context) {
      Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
      Intrinsics.checkNotNullParameter(context, "context");

      this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
      this.locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Intrinsics.checkNotNullParameter(locationResult, "locationResult");
            // One result may batch several locations; each goes to the listener in order, and the
            // listener field is read again for every location.
            Iterator it = locationResult.getLocations().iterator();

            while(it.hasNext()) {
                Location location = (Location)it.next();
                LocationChangeListener locationChangeListener = LocationListenerImpl.this.locationChangeListener;
                if (locationChangeListener != null) {
                    Intrinsics.checkNotNullExpressionValue(location, "location");
                    locationChangeListener.onLocationChangeListener(location);
                }
            }

        }
    };
      // The client and callback must both be set before the observer is added, since a lifecycle
      // already started replays onStart at once, and before this call, because
      // startLocationUpdates throws if either is still null.
      lifecycleOwner.addObserver(this);
      // If the replayed onStart has already started updates, the flag makes this call a no-op;
      // otherwise updates start here.
      this.startLocationUpdates();
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      DefaultLifecycleObserver.super.onDestroy(owner);
      // Updates are not removed here; a started lifecycle passes through onStop, which removes
      // them, before reaching onDestroy.
      this.locationChangeListener = (LocationChangeListener)null;
  }

  @Override
  public void onStart(LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      DefaultLifecycleObserver.super.onStart(owner);
      this.startLocationUpdates();
  }

  @Override
  public void onStop(LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      DefaultLifecycleObserver.super.onStop(owner);
      this.stopLocationUpdates();
  }

  @Override
  public void registerLocationChangeListener(LocationChangeListener locationChangeListener) {
      Intrinsics.checkNotNullParameter(locationChangeListener, "locationChangeListener");
      this.locationChangeListener = locationChangeListener;
  }

  @SuppressLint("MissingPermission")
  private final void startLocationUpdates() {
      // Prevents a second requestLocationUpdates with the same callback while one is active, for
      // example when initialize follows a replayed onStart.
      if (!this.locationUpdateActive) {
          this.locationUpdateActive = true;
          FusedLocationProviderClient fusedLocationClient = this.fusedLocationClient;
          if (fusedLocationClient == null) {
              Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
              throw null;
          } else {
              // A new request is built on every start, so its interval is read at that moment.
              LocationRequest defaultLocationRequest = LocationRequestManager.INSTANCE.getDefaultLocationRequest();
              LocationCallback locationCallback = this.locationCallback;
              if (locationCallback == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
                  throw null;
              } else {
                  // Updates are delivered on the main thread; the current thread's looper is the
                  // fallback, and requireNonNull fails if that thread has none either.
                  Looper mainLooper = Looper.getMainLooper();
                    if (mainLooper == null) {
                        mainLooper = Looper.myLooper();
                        Objects.requireNonNull(mainLooper, "invalid null looper");
                    }
                    fusedLocationClient.requestLocationUpdates(defaultLocationRequest, locationCallback, mainLooper);

              }
          }
      }
  }

  private final void stopLocationUpdates() {
      // Cleared before the checks and with no guard, so stop can run any number of times and the
      // next onStart registers again.
      this.locationUpdateActive = false;
      FusedLocationProviderClient fusedLocationClient = this.fusedLocationClient;
      if (fusedLocationClient == null) {
          Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
          throw null;
      } else {
          LocationCallback locationCallback = this.locationCallback;
          if (locationCallback == null) {
              Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
              throw null;
          } else {
              // The listener is identified by the same
              // callback instance that registration used.
              Task<Void> task = fusedLocationClient.removeLocationUpdates(locationCallback);
              Objects.requireNonNull(task);

          }
      }
  }

/**
 * Static form of deliverLocation, callable without an instance.
 */
public static void invokeCallback(Function1 callback, Object obj) {
    deliverLocation(callback, obj);
}

/**
 * These three only forward to the interface defaults; start, stop and destroy are the transitions
 * this class acts on.
 */
@Override // androidx.lifecycle.DefaultLifecycleObserver
public final void onCreate(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onCreate(owner);
}

@Override // androidx.lifecycle.DefaultLifecycleObserver
public final void onPause(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onPause(owner);
}

@Override // androidx.lifecycle.DefaultLifecycleObserver
public final void onResume(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onResume(owner);
}

}
