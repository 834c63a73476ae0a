package com.lanrevan.superdelivery.presentation.ncs;

import com.lanrevan.LanrevanUtils.ConfigUtils;

import o9.j_2;

public final class FloatProvider {

    public static final FloatProvider INSTANCE = new FloatProvider();

    /**
     * The key is used as given, with no prefix, unlike DpProvider's "dp." keys.
     */
    public final float getFloat(String key, float defaultValue) {
        j_2.f("key", key);
        Number number = ConfigUtils.getFloat(key, defaultValue);
        j_2.e("_float(key, value)", number);
        return number.floatValue();
    }

    private FloatProvider() {
    }
}
