/*
 * Supplies integer settings: one is a fixed number and the other is read through ConfigUtils with
 * a built-in fallback value.
 */
package com.lanrevan.superdelivery.presentation.ncs;

import com.lanrevan.LanrevanUtils.ConfigUtils;

public final class IntProvider {

    public static final IntProvider INSTANCE = new IntProvider();

    public final int getGetTimeIntervalLocation() {
        return 10;
    }

    private final int getInt(String key, int value) {
        // ConfigUtils takes the fallback value first and the key second, the reverse of this
        // method's own parameters. The returned Number is narrowed with intValue.
        Number number = ConfigUtils.getInteger(value, key);
        return number.intValue();
    }

    public final int getLastForceAndroidVersionCode() {
        return this.getInt("lastForceAndroidVersionCode", 2182);
    }

    private IntProvider() {
    }
}
