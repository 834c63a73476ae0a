package com.lanrevan.superdelivery.presentation.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.p;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import d9.Unit;

import g3.i_2;
import g3.r_2;
import g3.v;
import g3.w_2;

import h2.c1_2;
import h2.h_2;
import h2.l0_2;
import h2.m0_2;
import h2.n_2;
import h2.o0_2;
import h2.p0_2;
import h2.w0;

import i2.Preconditions;

import java.util.Iterator;
import java.util.Objects;

import n9.Function1;

import o9.Intrinsics;

import u2.e_2;
import u2.f_2;

import callback.LocationSuccessListener;

import x2.a_2;
import x2.c_2;

/**
 * Ties fused location updates to a lifecycle owner. Updates start in initialize and onStart and
 * stop in onStop. Only one change listener is held at a time, and registering another replaces it.
 */
public final class LocationListenerImpl implements LocationListener, DefaultLifecycleObserver {

  private a_2 fusedLocationClient;
  /**
   * Guards registration, since startLocationUpdates runs from both initialize and onStart and must
   * not add the callback twice.
   */
  private boolean locationUpdateActive;
  private LocationChangeListener locationChangeListener;
  private c_2 locationCallback;

  private static final void deliverLocation(Function1 callback, Object result) {
      Intrinsics.f("$tmp0", callback);
      callback.invoke(result);
  }

  @Override
  @SuppressLint("MissingPermission")
  public void getLastKnowLocation(Function1<? super Location, Unit> onLocationReady) {
      Intrinsics.f("onLocationReady", onLocationReady);
      // Calling this before initialize ends in an exception, because the client is only created
      // there.
      a_2 fusedLocationClient = this.fusedLocationClient;
      if (fusedLocationClient == null) {
          Intrinsics.k("fusedLocationClient");
          throw null;
      }

      f_2 fusedClientImpl = (f_2) fusedLocationClient;
      n_2.a_2 callBuilder = new n_2.a_2();
      callBuilder.a = androidx.constraintlayout.widget.k_2.C;
      callBuilder.d = 2414;
      w_2 task = fusedClientImpl.c(0, callBuilder.a());
      // Null locations never reach onLocationReady, so it may never be called when no location is
      // known.
      LastKnownLocationCallback lastKnownLocationCallback = new LastKnownLocationCallback(onLocationReady);
      LocationSuccessListener consumer = new LocationSuccessListener(lastKnownLocationCallback);
      Objects.requireNonNull(task);
      v executor = i_2.a;
      r_2 completionListener = new r_2(executor, consumer);
      task.b.a(completionListener);
      task.h();
  }

  @Override
  @SuppressLint("MissingPermission")
  public void initialize(p lifecycleOwner, Context context) {
      Intrinsics.f("lifecycleOwner", lifecycleOwner);
      Intrinsics.f("context", context);
      lifecycleOwner.a(this);

      // read only for its side effect of loading the class
      int servicesValue = x2.d_2.a;
      this.fusedLocationClient = new f_2(context);
      this.locationCallback = new c_2() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Intrinsics.f("locationResult", locationResult);
            // One result can carry several locations, and each is passed on separately in
            // iteration order.
            Iterator it = locationResult.d.iterator();

            while(it.hasNext()) {
                Location location = (Location)it.next();
                LocationChangeListener locationChangeListener = LocationListenerImpl.this.locationChangeListener;
                // Locations that arrive before a listener is registered, or after onDestroy has
                // cleared it, are dropped.
                if (locationChangeListener != null) {
                    Intrinsics.e("location", location);
                    locationChangeListener.onLocationChangeListener(location);
                }
            }

        }
    };
      // The client and callback must both be set before this call, because startLocationUpdates
      // throws if either is still null.
      this.startLocationUpdates();
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
      Intrinsics.f("owner", owner);
      androidx.lifecycle.j_2.b(this, owner);
      // Clearing the listener makes any late results be dropped; updates were already stopped in
      // onStop.
      this.locationChangeListener = (LocationChangeListener)null;
  }

  @Override
  public void onStart(LifecycleOwner owner) {
      Intrinsics.f("owner", owner);
      androidx.lifecycle.j_2.e(this, owner);
      this.startLocationUpdates();
  }

  @Override
  public void onStop(LifecycleOwner owner) {
      Intrinsics.f("owner", owner);
      androidx.lifecycle.j_2.f(this, owner);
      this.stopLocationUpdates();
  }

  @Override
  public void registerLocationChangeListener(LocationChangeListener locationChangeListener) {
      Intrinsics.f("locationChangeListener", locationChangeListener);
      this.locationChangeListener = locationChangeListener;
  }

  @SuppressLint("MissingPermission")
  private final void startLocationUpdates() {
      // This is a no-op while updates are active, so repeated starts register the callback only
      // once.
      if (!this.locationUpdateActive) {
          this.locationUpdateActive = true;
          a_2 fusedLocationClient = this.fusedLocationClient;
          if (fusedLocationClient == null) {
              Intrinsics.k("fusedLocationClient");
              throw null;
          } else {
              LocationRequest defaultLocationRequest = LocationRequestManager.INSTANCE.getDefaultLocationRequest();
              c_2 locationCallback = this.locationCallback;
              if (locationCallback == null) {
                  Intrinsics.k("locationCallback");
                  throw null;
              } else {
                  // Results are delivered on the main looper, and the current thread's looper is
                  // used only when the main one is null.
                  Looper mainLooper = Looper.getMainLooper();
                  f_2 fusedClientImpl = (f_2)fusedLocationClient;
                    if (mainLooper == null) {
                        mainLooper = Looper.myLooper();
                        Preconditions.j(mainLooper, "invalid null looper");
                    }
                    String listenerType = c_2.class.getSimpleName();
                    h_2 listenerHolder = new h_2(mainLooper, locationCallback, listenerType);
                    e_2 callbackWrapper = new e_2(fusedClientImpl, listenerHolder);
                    h2.l_2 registration = new h2.l_2();
                    registration.a = new c1_2(callbackWrapper, defaultLocationRequest);
                    registration.b = callbackWrapper;
                    registration.c = listenerHolder;
                    registration.d = 2436;
                    h_2.a_2 listenerKey = listenerHolder.c;
                    Preconditions.j(listenerKey, "Key must not be null");
                    h_2 registeredHolder = registration.c;
                    int methodKey = registration.d;
                    o0_2 registerCall = new o0_2(registration, registeredHolder, methodKey);
                    p0_2 unregisterCall = new p0_2(registration, listenerKey);
                    Preconditions.j(registeredHolder.c, "Listener has already been released.");
                    h2.d_2 apiManager = fusedClientImpl.h;
                    apiManager.getClass();
                    g3.h_2 taskSource = new g3.h_2();
                    apiManager.e(taskSource, methodKey, fusedClientImpl);
                    m0_2 registrationMethods = new m0_2(registerCall, unregisterCall);
                    w0 apiCall = new w0(registrationMethods, taskSource);
                    Handler handler = apiManager.m_2;
                    handler.sendMessage(handler.obtainMessage(8, new l0_2(apiCall, apiManager.i.get(), fusedClientImpl)));

              }
          }
      }
  }

  private final void stopLocationUpdates() {
      // The flag is cleared first so that the next onStart registers the callback again.
      this.locationUpdateActive = false;
      a_2 fusedLocationClient = this.fusedLocationClient;
      if (fusedLocationClient == null) {
          Intrinsics.k("fusedLocationClient");
          throw null;
      } else {
          c_2 locationCallback = this.locationCallback;
          if (locationCallback == null) {
              Intrinsics.k("locationCallback");
              throw null;
          } else {
              f_2 fusedClientImpl = (f_2)fusedLocationClient;
              // The listener is identified by the callback's simple class name and the same
              // callback instance that registration used.
              String listenerType = c_2.class.getSimpleName();
              Preconditions.g(listenerType, "Listener type must not be empty");
              w_2 task = fusedClientImpl.b(new h_2.a_2(listenerType, locationCallback), 2418);
              Objects.requireNonNull(task);
              w_2 taskSource = new w_2();
              g3.m listenerWrapper = new g3.m(taskSource);
              task.b.a(listenerWrapper);
              task.h();

          }
      }
  }

/**
 * A static entry point that hands the result to the callback.
 */
public static void invokeCallback(Function1 callback, Object obj) {
    deliverLocation(callback, obj);
}

/**
 * No location work happens on create, pause or resume.
 */
@Override // androidx.lifecycle.DefaultLifecycleObserver
public final void onCreate(LifecycleOwner owner) {
    androidx.lifecycle.j_2.a(this, owner);
}

@Override // androidx.lifecycle.DefaultLifecycleObserver
public final void onPause(LifecycleOwner owner) {
    androidx.lifecycle.j_2.c(this, owner);
}

@Override // androidx.lifecycle.DefaultLifecycleObserver
public final void onResume(LifecycleOwner owner) {
    androidx.lifecycle.j_2.d(this, owner);
}

}
