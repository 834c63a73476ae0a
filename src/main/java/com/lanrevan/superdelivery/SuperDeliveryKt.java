package com.lanrevan.superdelivery;

import android.widget.Toast;

import base.BaseApplication;

import o9.j_2;

public final class SuperDeliveryKt {
  /**
   * Needs BaseApplication.applicationContext, so call it only after the application has started,
   * on a thread with a Looper.
   */
  public static final void notImplemented(String feature) {
    j_2.f("feature", feature);
    Toast.makeText(BaseApplication.applicationContext, "Not Implemented Yet! (" + feature + ")", Toast.LENGTH_SHORT).show();
  }
}
