/*
 * Stand-in for Firebase Analytics (it needs the Google Play services app, which a Robolectric device does not have):
 * one instance per process, taken with getInstance; the app logs no events of its own, so the instance only notes
 * in the log that analytics started.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
            Log.i("FirebaseAnalytics", "analytics started for " + context.getPackageName());
        }
        return instance;
    }
}
