package com.lanrevan.superdelivery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Base of the app's Robolectric tests. Each class gets a fresh server stand-in, with both base URLs pointed at it
 * as the start command does. After each test Koin is stopped and the runtime library's singletons are let go,
 * since Robolectric makes an Application per test where a device makes one per process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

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

    /** Clicks the shown text's nearest clickable view, as a tap on it would. */
    protected static void click(View root, String text) {
        View v = text(root, text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
