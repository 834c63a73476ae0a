/*
 * Declares the contract for checking and switching the app's battery-optimization exemption; each
 * call takes a Context.
 */
package com.lanrevan.superdelivery.core.batteryOptimization;

import android.content.Context;

public interface BatteryOptimizationManager {
    boolean isIgnoringBatteryOptimizations(Context context);

    void enableBatteryOptimization(Context context);

    void disableBatteryOptimization(Context context);
}
