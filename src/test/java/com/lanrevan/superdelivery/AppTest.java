package com.lanrevan.superdelivery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lanrevan.superdelivery.data.network.repository.LocationRepository;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/**
 * Base of the app's Robolectric tests. Each class gets a fresh server stand-in, with both base URLs pointed at it
 * as the start command does. After each test Koin is stopped and the runtime library's singletons are let go,
 * since Robolectric makes an Application per test where a device makes one per process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    /** The controller of the activity that startOnTabs started (to recreate it as a rotation does). */
    protected static ActivityController<MainActivity> started;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) server.stop();
        server = new StubServer();
        server.start(0);
        System.setProperty("superdelivery.baseUrl", server.baseUrl());
        System.setProperty("lanrevan.baseUrl", server.baseUrl());
    }

    @org.junit.Before
    public void installProviders() throws Exception {
        host.AppHost.installProviders(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void endProcess() {
        GlobalContext.INSTANCE.stopKoin();
        com.lanrevan.LanrevanUtils.LanrevanUtilsConfig.instance = null;
        app.config.Configurations.instance = null;
        localization.LocalizationManager.instance = null;
        app.icon.ResourceManager.instance = null;
        app.icon.ResourceProvider.instance = null;
        app.update.UpdateChecker.instance = null;
    }

    /** Runs a suspending call of the app's code to its end. */
    protected static Object call(Function2<CoroutineScope, Continuation<? super Object>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Runs the main looper while network and other threads work, until the condition holds (30 s at most). */
    protected static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static List<View> all(View root, Predicate<View> which) {
        List<View> out = new ArrayList<>();
        if (which.test(root)) out.add(root);
        if (root instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) out.addAll(all(g.getChildAt(i), which));
        return out;
    }

    protected static View first(View root, Predicate<View> which) {
        List<View> found = all(root, which);
        assertFalse("no such view", found.isEmpty());
        return found.get(0);
    }

    /** The first shown text view with that text, or null. */
    protected static View text(View root, String text) {
        List<View> found = all(root, v -> v.isShown() && v instanceof TextView t && text.contentEquals(t.getText()));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Rider 1001, Available on the server, logged in through the app's own repository (permissions granted, language
     * chosen); the app started from its launcher intent and on its tabs, with a location fix near the zone's centre.
     */
    protected static MainActivity startOnTabs() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        KoinJavaComponent.<SettingRepository>get(SettingRepository.class).setLanguageChose();
        UserRepository users = KoinJavaComponent.get(UserRepository.class);
        call((s, c) -> users.login("1001", "pass1001", c));
        server.delivery().setRiderStatus("1001", "Available");
        started = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class)).setup();
        MainActivity activity = started.get();
        runUntil(() -> destination(activity) == R.id.navigationFragment);
        LocationRepository locations = KoinJavaComponent.get(LocationRepository.class);
        Location here = new Location("gps");
        here.setLatitude(29.334);
        here.setLongitude(48.077);
        call((s, c) -> locations.emitCurrentLocation(here, c));
        return activity;
    }

    protected static NavHostFragment navHost(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof NavHostFragment h) return h;
        return null;
    }

    protected static NavController nav(FragmentActivity activity) {
        NavHostFragment host = navHost(activity);
        return host == null ? null : host.getNavController();
    }

    /** The navigation graph's current destination id, 0 before there is one. */
    protected static int destination(FragmentActivity activity) {
        NavController nav = nav(activity);
        return nav == null || nav.getCurrentDestination() == null ? 0 : nav.getCurrentDestination().getId();
    }

    /** Clicks the shown text's nearest clickable view, as a tap on it would. */
    protected static void click(View root, String text) {
        View v = text(root, text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
