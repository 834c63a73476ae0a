/*
 * Reads a float setting through ConfigUtils.getFloat, which returns a Number that is null-checked
 * and then converted with floatValue.
 */
package com.lanrevan.superdelivery.presentation.ncs;

import com.lanrevan.LanrevanUtils.ConfigUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FloatProvider {

    public static final FloatProvider INSTANCE = new FloatProvider();

    public final float getFloat(String key, float defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Number number = ConfigUtils.getFloat(key, defaultValue);
        // Fails fast if ConfigUtils returns null.
        Intrinsics.checkNotNullExpressionValue(number, "_float(key, value)");
        return number.floatValue();
    }

    private FloatProvider() {
    }
}
