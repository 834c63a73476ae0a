package com.lanrevan.LanrevanUtils;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.R;
import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.core.localization.LocalizationManagerImpl;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the runtime library's job tests: starts the app's launcher activity as the system does, waits with the
 * main looper running while the library's network threads work, and ends a "process" within a test (the library's
 * singletons go, the app's files stay) for the jobs that need a second start.
 */
abstract class RuntimeJobTest extends AppTest {

    static ActivityController<MainActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.lanrevan.superdelivery", MainActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Lets the main looper and real time run until the condition holds or the time is up. */
    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The app went on past the loading screen: MainActivity built its navigation container. */
    static boolean goneOn(MainActivity activity) {
        return activity.findViewById(R.id.container) != null;
    }

    /** A first start that must end with the app going on. */
    static ActivityController<MainActivity> firstStart() throws InterruptedException {
        ActivityController<MainActivity> controller = launch();
        if (!waitFor(() -> goneOn(controller.get()), 60_000)) throw new AssertionError("the first download did not end");
        return controller;
    }

    /** The process ends: the activity goes and so do the library's singletons; the app's files are kept. */
    static void endProcess(ActivityController<?> controller) {
        controller.pause().stop().destroy();
        LanrevanUtilsConfig.instance = null;
        app.config.Configurations.instance = null;
        localization.LocalizationManager.instance = null;
        app.icon.ResourceManager.instance = null;
        app.icon.ResourceProvider.instance = null;
        app.update.UpdateChecker.instance = null;
    }

    /** The translations the app shows are the English ones (the first language is the first one downloaded). */
    static void english() {
        new LocalizationManagerImpl().setLanguage(new LocalizationManager.Language("en", "English", false));
    }

    /** Timers of the library (configuration keys, in seconds) set to one second on the server. */
    static void fast(String... keys) {
        for (String key : keys) server.runtime().setConfiguration(key, "1");
    }
}
