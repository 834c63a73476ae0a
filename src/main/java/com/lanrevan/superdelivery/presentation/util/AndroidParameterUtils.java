/*
 * Reports fixed build identity values (app id, version name and code, and a second version pair)
 * together with live device facts read from android.os.Build, for callers that need them as plain
 * values.
 */
package com.lanrevan.superdelivery.presentation.util;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidParameterUtils {

    public final boolean isAppInRelease() {
        return true;
    }

    public final boolean isAppInDebugMode() {
        return false;
    }

    public final String appId() {
        return "com.lanrevan.superdelivery";
    }

    public final String appVersionName() {
        return "3.1.3094";
    }

    public final int appVersionCode() {
        return 3095;
    }

    public final String ncsVersionName() {
        return "1.4.26";
    }

    public final int ncsVersionCode() {
        return 1;
    }

    /**
     * Returns the platform API level of the running device, not a value fixed at build time.
     */
    public final int androidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public final String deviceManufacturer() {
        String str = Build.MANUFACTURER;
        // Throws if the Build field is null, so callers always receive a non-null String.
        Intrinsics.checkNotNullExpressionValue(str, "MANUFACTURER");
        return str;
    }

    public final String deviceModel() {
        String str = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(str, "MODEL");
        return str;
    }
}
