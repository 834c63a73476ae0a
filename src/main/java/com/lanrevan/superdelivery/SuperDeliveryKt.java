/*
 * Shows a short toast naming a feature that has no implementation yet.
 */
package com.lanrevan.superdelivery;

import android.widget.Toast;

import base.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class SuperDeliveryKt {
  public static final void notImplemented(String feature) {
    // A null feature throws before any toast is shown.
    Intrinsics.checkNotNullParameter(feature, "feature");
    Toast.makeText(BaseApplication.applicationContext, "Not Implemented Yet! (" + feature + ")", Toast.LENGTH_SHORT).show();
  }
}
