package com.lanrevan.LanrevanUtils;

import static org.junit.Assert.assertTrue;

import com.lanrevan.superdelivery.presentation.ncs.StringProvider;

import java.util.Map;

import org.junit.Test;

/**
 * Job: a configuration value or a translation changed on the server (its checksum changes) is fetched again by the
 * library's periodic sync and is what the app then shows; a language whose checksum did not change is not fetched.
 */
public class RemoteChangesTest extends RuntimeJobTest {

    @Test
    public void changedValuesAreFetchedAgain() throws Exception {
        fast("LanrevanUtils.Configurations.Fetch.InitialInterval", "LanrevanUtils.Configurations.Fetch.Interval",
                "LanrevanUtils.Localizations.Fetch.InitialInterval", "LanrevanUtils.Localizations.Fetch.Interval");
        firstStart();
        english();
        Map<String, String> arabic = localization.LocalizationManager.getInstance().index.locales.get("ar").values;

        server.runtime().setTranslation("en", "Login", "Sign in");
        server.runtime().setConfiguration("dp.General.Button.height", "64");
        assertTrue("the changed translation was not fetched",
                waitFor(() -> "Sign in".equals(StringProvider.INSTANCE.getString("Login")), 30_000));
        assertTrue("the changed configuration was not fetched",
                waitFor(() -> ConfigUtils.getInteger(50, "dp.General.Button.height") == 64, 30_000));
        assertTrue("an unchanged language was fetched again",
                arabic == localization.LocalizationManager.getInstance().index.locales.get("ar").values);
    }
}
