/*
 * A test rig that drives the whole app under Robolectric for the order tests. signIn grants
 * permissions, logs rider 1001 in through the Koin-provided UserRepository and marks the language
 * as chosen; checkedIn then stores the app config, creates LocationService, waits for the rider
 * status and checks in at a fixed point. launch builds MainActivity. run and until move the main
 * looper forward alongside real time, and they create each LocationService the app asks to start.
 * view, tap and texts search the text of every shown window. The fluent methods return the rig, so
 * calls chain as signIn().checkedIn().
 */
package com.lanrevan.superdelivery.presentation.paging;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lanrevan.superdelivery.core.entity.AppConfig;
import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.core.entity.RiderStatus;
import com.lanrevan.superdelivery.data.network.model.Result;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.LocationService;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app for the order tests as the start command does: rider 1001 logged in through the app's own
 * repositories, MainActivity from a launcher intent, started services and activities run, location fixes given.
 */
public final class OrderRig {
    /**
     * The Robolectric application. It is used for shadow lookups here and by tests that pop
     * started activities from it.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity now under test. It is null until the first launch, and each later launch tears
     * the previous one down.
     */
    public ActivityController<MainActivity> main;

    /** Permissions granted, language chosen and rider 1001 logged in, as the first screens leave them. */
    public OrderRig signIn() throws InterruptedException {
        // Sets up Picasso's content provider before any screen of the app can use Picasso.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // see /tmp/plan/widget-bugs.md
        // Grants notification and location permissions up front, so the location and notification
        // code runs without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        UserRepository users = KoinJavaComponent.get(UserRepository.class);
        // runBlocking calls the suspend login from Java, passing the coroutine's continuation, and
        // blocks until login finishes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> users.login("1001", "pass1001", c));
        // With the language marked as chosen, the splash goes on past the language screen on later
        // starts.
        KoinJavaComponent.<SettingRepository>get(SettingRepository.class).setLanguageChose();
        return this;
    }

    /**
     * The feed without screens: the app config as the splash stores it, LocationService as the tabs start it, and
     * the rider checked in at the zone's centre as Home's Check in does.
     */
    public OrderRig checkedIn() throws InterruptedException {
        UserRepository users = KoinJavaComponent.get(UserRepository.class);
        // Fetches the app config synchronously, the same way login is called above.
        Object config = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> users.getAppConfigs(c));
        // The result must be a Result.Data; any other Result makes the cast throw and ends the
        // test there.
        KoinJavaComponent.<SettingRepository>get(SettingRepository.class).setAppConfig((AppConfig) ((Result.Data<?>) config).getModel());
        // The service is only created, with no start command, which is enough for its setup to
        // run.
        Robolectric.buildService(LocationService.class).create();
        RiderStatusManager riders = KoinJavaComponent.get(RiderStatusManager.class);
        // Waits up to 20 s for the manager to report ManualCheckout, so checkIn below starts from
        // the checked-out state.
        until("the rider status", () -> riders.getRiderStatus().getValue().getRiderStatus() == RiderStatus.ManualCheckout, 20000);
        // A GPS fix with 5 m accuracy at the point the class comment calls the zone's centre.
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(29.3339);
        at.setLongitude(48.0763);
        at.setAccuracy(5f);
        riders.checkIn(at);
        return this;
    }

    public OrderRig launch(Intent intent) {
        // The previous controller goes through pause, stop and destroy before the new activity is
        // built.
        if (main != null) main.pause().stop().destroy(); // the order actions clear the task
        // setup takes the new activity through create, start and resume until it is visible.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return this;
    }

    public OrderRig launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class));
    }

    /** Lets the app run: the main looper, real time for the network threads, and the services it starts. */
    public void run(long ms) throws InterruptedException {
        // The do-while runs at least one pass, even for ms 0.
        long end = System.currentTimeMillis() + ms;
        do {
            // Each pass sleeps 20 ms of real time for the network threads, then moves the looper's
            // clock 50 ms. The looper clock therefore runs about 2.5 times faster than the wall
            // clock.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Drains the queue of started-service intents. Only LocationService intents are built
            // and created, with their intent; every other intent is dequeued and dropped.
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                if (LocationService.class.getName().equals(s.getComponent().getClassName())) {
                    Robolectric.buildService(LocationService.class, s).create();
                }
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * The condition is tested before each run(50), so a condition that already holds returns at
     * once. The deadline is checked only after a false result, and the failure message lists every
     * text shown at that moment.
     */
    public void until(String what, BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; shown: " + texts());
            run(50);
        }
    }

    /** The shown view with this text, or with the text the app's translations give for this key. */
    public View view(String text) {
        // The roots are in the window manager's order. Searching from the last one checks later
        // windows, such as dialogs, before the windows beneath them.
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) { // topmost first
            View v = find(roots.get(i), text);
            // If the literal text is not found, the text is treated as a key and its translation
            // from StringProvider is tried in the same root.
            if (v == null) v = find(roots.get(i), StringProvider.INSTANCE.getString(text));
            if (v != null) return v;
        }
        return null;
    }

    public void await(String text) throws InterruptedException {
        // Waits up to 30 s for the text or its translation to show.
        until(text, () -> view(text) != null, 30000);
    }

    public void tap(String text) throws InterruptedException {
        await(text);
        // Starts at the matched view and climbs through ancestors that are views, clicking the
        // first one with a click listener. If none has a listener, the assertion below fails.
        for (View p = view(text); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) {
                p.performClick();
                return;
            }
        }
        throw new AssertionError("not clickable: " + text);
    }

    /**
     * Text is collected from the lowest window first, each tree depth-first in child order, and
     * only non-empty texts are kept.
     */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    public void location(double lat, double lng) {
        // Turns location on and enables both providers, then posts the same point once as a GPS
        // fix and once as a network fix.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(5f);
            // Both clocks are stamped with the present, so the fix carries the current time.
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
        }
    }

    /** The ids in the paging list, newest first. */
    public static String ids(List<OrderSummary> list) {
        StringBuilder sb = new StringBuilder();
        // Joins the ids with commas and no spaces. For example, a list of orders a and b gives
        // "a,b", and an empty list gives "".
        for (OrderSummary o : list) sb.append(sb.length() == 0 ? "" : ",").append(o.getId());
        return sb.toString();
    }

    /** The posted order notification whose text names this order code, or null. */
    public Notification notification(String code) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // The code must have a space on each side, so "D-50" does not match text naming D-501.
            // A missing text becomes "null" through String.valueOf and matches nothing. The first
            // match found is returned.
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains(" " + code + " ")) return n;
        }
        return null;
    }

    private static List<View> roots() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View v = global.getRootView(name);
            // Only roots that are shown count, so hidden windows are left out of view and texts.
            if (v != null && v.isShown()) out.add(v);
        }
        return out;
    }

    private static View find(View v, String text) {
        // A GONE or INVISIBLE view hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The view's whole text must equal the search text, not just contain it.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            // Children are searched last first, matching the topmost-first order of window roots
            // in view.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        // Like find, it skips subtrees that are not visible, but it keeps every non-empty text in
        // child order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
