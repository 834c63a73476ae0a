/*
 * Resolves a string setting from the Configurations store: a non-empty stored value wins;
 * otherwise the default is written back through putValue and returned. Example: with the stored
 * value "", a default of "en" is saved and then returned. INSTANCE is the only instance, and
 * getConfigString is private.
 */
package com.lanrevan.superdelivery.presentation.ncs;

import app.config.Configurations;
import storage.ConfigurationStore;
import strings.StringUtils;

import com.lanrevan.LanrevanUtils.ConfigUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigProvider {

    public static final ConfigProvider INSTANCE = new ConfigProvider();

    private final String getConfigString(String key, String defaultValue) {
        Configurations config = Configurations.getInstance();
        ConfigurationStore store = config.store;

        if (store != null) {
            // Calling getClass() only throws NullPointerException if ConfigUtils.getConfig()
            // returns null; the return value is discarded.
            ConfigUtils.getConfig().getClass();
            String configStr = store.getValue(key);
            if (StringUtils.isNotEmpty(configStr)) {
                defaultValue = configStr;
            } else {
                config.putValue(key, defaultValue);
            }
        } else {
            config.putValue(key, defaultValue);
        }

        Intrinsics.checkNotNullExpressionValue(defaultValue, "_confString(key, defaultValue)");
        return defaultValue;
    }

    private ConfigProvider() {
    }
}
