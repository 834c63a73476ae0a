package com.lanrevan.superdelivery.core.batteryOptimization;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Reads the state from the PowerManager for this package; disabling the optimization asks the
 * system to exempt this package, enabling it opens the system's optimization settings.
 */
public final class BatteryOptimizationManagerImpl implements BatteryOptimizationManager {
    @Override
    public boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    @Override
    public void enableBatteryOptimization(Context context) {
        context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    @Override
    public void disableBatteryOptimization(Context context) {
        context.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName())));
    }
}
