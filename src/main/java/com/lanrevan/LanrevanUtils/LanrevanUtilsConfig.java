/*
 * Holds the app-wide AppConfig2 in a lazily created singleton and guards every read and write of
 * it with the class lock. configure succeeds only while no config is stored, so a second call
 * throws, and getConfig throws until configure has run. isLanrevanEnabled reports whether any
 * stored data is still missing, and configure schedules an update check only when none is.
 */
package com.lanrevan.LanrevanUtils;

import app.config.Configurations;
import app.icon.ResourceManager;
import localization.LocalizationManager;
import app.resources.ResourceIndex;
import app.update.UpdateChecker;

public final class LanrevanUtilsConfig {

    public static volatile LanrevanUtilsConfig instance = null;
    public AppConfig2 config;

    public static LanrevanUtilsConfig getInstance() {
        // Double-checked creation: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (LanrevanUtilsConfig.class) {
                if (instance == null) instance = new LanrevanUtilsConfig();
            }
        }
        return instance;
    }

    public final AppConfig2 getConfig() {
        synchronized (LanrevanUtilsConfig.class) {
            AppConfig2 config0 = config;
            if (config0 == null)
                throw new RuntimeException("You must call LanrevanUtils.withConfig() first.");
            return config0;
        }
    }

    public final boolean isConfigured() {
        synchronized (LanrevanUtilsConfig.class) {
            return config != null;
        }
    }

    public final void configure(AppConfig2 config) {
        synchronized (LanrevanUtilsConfig.class) {
            if (this.config != null)
                throw new RuntimeException("LanrevanUtils.withConfig called once more! it's already configured.");
            this.config = config;
            // The activity tracker behind AppState and EventHub starts with the library.
            helpers.EventHub.instance.register(base.BaseApplication.applicationContext);
            if (!isLanrevanEnabled()) UpdateChecker.getInstance().scheduleUpdateCheck();
        }
    }

    /* True while configurations, localizations or essential resources still have to be fetched */
    public static boolean isLanrevanEnabled() {
        // Returns false only when localizations are saved, configurations are persisted, and the
        // resource index is both saved and essential-ready. For example, saved localizations and
        // configurations with essentials not yet ready still return true.
        boolean l10n = LocalizationManager.getInstance().index.saved;
        if (l10n && Configurations.getInstance().store.persisted) {
            ResourceIndex index = ResourceManager.getInstance().index;
            if (index.saved && index.isEssentialReady()) return false;
        }
        return true;
    }
}
