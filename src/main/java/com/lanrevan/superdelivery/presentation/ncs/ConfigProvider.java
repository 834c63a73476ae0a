package com.lanrevan.superdelivery.presentation.ncs;

import app.config.Configurations;
import app.store.ConfigStore;
import app.text.StringChecks;

import com.lanrevan.LanrevanUtils.ConfigUtils;

import o9.j_2;

public final class ConfigProvider {

    public static final ConfigProvider INSTANCE = new ConfigProvider();

    /**
     * Returns the stored string when it has a value. Otherwise, or when there is no store, it
     * writes defaultValue into the configuration and returns it.
     */
    private final String getConfigString(String key, String defaultValue) {
        Configurations config = Configurations.getInstance();
        ConfigStore store = config.store;

        if (store != null) {
            ConfigUtils.getConfig().getClass();
            String configStr = store.getString(key);
            if (StringChecks.hasValue(configStr)) {
                defaultValue = configStr;
            } else {
                config.putValue(key, defaultValue);
            }
        } else {
            config.putValue(key, defaultValue);
        }

        j_2.e("_confString(key, defaultValue)", defaultValue);
        return defaultValue;
    }

    private ConfigProvider() {
    }
}
