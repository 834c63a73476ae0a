/*
 * Wraps an Android SharedPreferences with typed read and write overloads for strings, booleans,
 * ints and longs, plus key removal and an optional change callback. Writes are queued with apply,
 * while remove blocks on commit. registerChangeListener stores a callback and subscribes this
 * object, and after that onSharedPreferenceChanged forwards every change with a non-null key to
 * it.
 */
package com.lanrevan.superdelivery.data.sharedpreferences;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPref implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Callback invoked with the changed key; while it is null, changes are ignored even if this
     * object is registered.
     */
    private Function1<? super String, Unit> onKeyChanged;

    private final SharedPreferences sharedPreferences;

    public SharedPref(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
    }

    public static void getOnKeyChanged$annotations() {
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after this sees the new value.
     */
    public final void write(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(str2, "value");
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putString(str, str2);
        edit.apply();
    }

    public final void write(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "key");
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    public final void write(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "key");
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putInt(str, i);
        edit.apply();
    }

    public final void write(String str, long j) {
        Intrinsics.checkNotNullParameter(str, "key");
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putLong(str, j);
        edit.apply();
    }

    /**
     * The default is returned only when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public final String read(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.sharedPreferences.getString(str, str2);
    }

    public final boolean read(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.sharedPreferences.getBoolean(str, z);
    }

    public final int read(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.sharedPreferences.getInt(str, i);
    }

    public final long read(String str, long j) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.sharedPreferences.getLong(str, j);
    }

    public final Function1<String, Unit> getOnKeyChanged() {
        return (Function1<String, Unit>) this.onKeyChanged;
    }

    public final void setOnKeyChanged(Function1<? super String, Unit> lambdaCallback) {
        this.onKeyChanged = lambdaCallback;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (str != null) {
            Function1<? super String, Unit> lambdaCallback = this.onKeyChanged;
            if (lambdaCallback != null) {
                lambdaCallback.invoke(str);
            }
        }
    }

    /**
     * SharedPreferences holds listeners weakly, so this SharedPref must stay referenced elsewhere
     * for callbacks to keep arriving. Calling this again replaces the callback.
     */
    public final void registerChangeListener(Function1<? super String, Unit> lambdaCallback) {
        Intrinsics.checkNotNullParameter(lambdaCallback, "onKeyChanged");
        this.onKeyChanged = lambdaCallback;
        this.sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Stops change delivery but keeps the stored callback, so getOnKeyChanged still returns it.
     */
    public final void unregisterChangeListener() {
        this.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @SuppressLint({"ApplySharedPref"})
    public final void remove(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.remove(str);
        edit.commit();
    }
}
