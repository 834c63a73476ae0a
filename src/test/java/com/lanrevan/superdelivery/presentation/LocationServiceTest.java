/*
 * Each test logs rider 1001 in with a chosen server status, stores the server's app config,
 * refreshes RiderStatusManager until it reports that status, and creates LocationService. Fixes
 * are pushed through the LocationManager shadow after the main looper's clock is advanced. The
 * server's count and last body of sent locations show what the service did: nothing while checked
 * out, sending after CheckIn, hasAccrued false for stale or imprecise fixes, a status change on
 * leaving the zone, and a self-stop with a notification when unauthorized.
 */
package com.lanrevan.superdelivery.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.core.entity.AppConfig;
import com.lanrevan.superdelivery.core.entity.RiderStatus;
import com.lanrevan.superdelivery.data.network.model.Result;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;

import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Job: the location service sends the rider's fixes while the rider is active, and stops when unauthorized. */
public class LocationServiceTest extends AppTest {
    /**
     * The Application of the current Robolectric test, from which permissions and system services
     * are taken.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start and reused by the tests to refresh and read the rider's status.
     */
    private RiderStatusManager riders;

    /** Logs rider 1001 in with the given server status and runs the service as the tabs hub starts it. */
    private ServiceController<LocationService> start(String status) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        server.delivery().setRiderStatus("1001", status);
        UserRepository users = KoinJavaComponent.get(UserRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> users.login("1001", "pass1001", c));
        // The fetched app config is saved to settings before the service exists; the cast expects
        // the call to have returned Result.Data.
        Object config = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> users.getAppConfigs(c));
        ((SettingRepository) KoinJavaComponent.get(SettingRepository.class)).setAppConfig((AppConfig) ((Result.Data<?>) config).getModel());
        riders = KoinJavaComponent.get(RiderStatusManager.class);
        // The wait compares the status name to the given string, so callers must pass RiderStatus
        // constant names.
        riders.updateRiderStatus();
        runUntil(() -> riders.getRiderStatus().getValue().getRiderStatus().name().equals(status));
        // Only create runs here, not onStartCommand.
        return Robolectric.buildService(LocationService.class).create();
    }

    /** A fix from the GPS provider, {@code ageMs} old, with 5 m accuracy. */
    private void fix(double lat, double lng, long ageMs) {
        fix(lat, lng, ageMs, 5f);
    }

    private void fix(double lat, double lng, long ageMs, float accuracy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // past the 10 s request interval
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis());
        // Age comes from backdating elapsed realtime, so ageMs 10_000 makes the fix 10 s older
        // than SystemClock.elapsedRealtimeNanos().
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() - ageMs * 1_000_000);
        shadowOf(lm).simulateLocation(l);
    }

    @Test
    public void sendsFixesOnlyWhileActive() throws Exception {
        ServiceController<LocationService> service = start("ManualCheckout");
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        int before = server.delivery().locationCount("1001");
        fix(29.3345, 48.0770, 0);
        // About three seconds with the looper running give the service time to send; in
        // ManualCheckout the count must not change.
        idle(3000);
        assertEquals(before, server.delivery().locationCount("1001"));

        server.delivery().setRiderStatus("1001", "CheckIn");
        riders.updateRiderStatus();
        runUntil(() -> riders.getRiderStatus().getValue().getRiderStatus() == RiderStatus.CheckIn);
        fix(29.3346, 48.0771, 0);
        // Exactly one more location follows CheckIn, and its body carries the fix's coordinates,
        // its 5 m accuracy and hasAccrued true.
        runUntil(() -> server.delivery().locationCount("1001") == before + 1);
        JsonObject sent = server.delivery().lastLocation("1001");
        assertEquals(29.3346, sent.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-9);
        assertEquals(48.0771, sent.getAsJsonObject("location").get("longitude").getAsDouble(), 1e-9);
        assertEquals(5.0, sent.get("accuracy").getAsDouble(), 1e-9);
        assertTrue(sent.get("hasAccrued").getAsBoolean());
    }

    @Test
    public void staleOrImpreciseFixIsSentAsNotAccepted() throws Exception {
        start("Available");
        int before = server.delivery().locationCount("1001");
        // A fix 10 s old is still sent, but it is marked with hasAccrued false.
        fix(29.3345, 48.0770, 10_000);
        runUntil(() -> server.delivery().locationCount("1001") == before + 1);
        assertFalse(server.delivery().lastLocation("1001").get("hasAccrued").getAsBoolean());
        fix(29.3345, 48.0770, 0, 25f); // fresh, but only 25 m accurate
        // Each fix adds one sent location, so the second one brings the count to before + 2.
        runUntil(() -> server.delivery().locationCount("1001") == before + 2);
        assertFalse(server.delivery().lastLocation("1001").get("hasAccrued").getAsBoolean());
    }

    @Test
    public void leavingTheZoneEndsTheShift() throws Exception {
        // The server refuses the fix (meta code 2) and checks the rider out; the app takes the new status (from the
        // refresh or the hub's push, whichever comes first; only the refresh first also posts a notice).
        start("Available");
        // This point is far from the fixes near 29.3345, 48.0770 used in the other tests.
        fix(29.40, 48.00, 0);
        runUntil(() -> riders.getRiderStatus().getValue().getRiderStatus() == RiderStatus.SystematicTooLateExit);
    }

    @Test
    public void stopsWhenUnauthorized() throws Exception {
        ServiceController<LocationService> service = start("CheckIn");
        // The token is expired and refresh refused before the fix, so sending it meets a 401 that
        // cannot be refreshed.
        server.command("expire 1001");
        server.command("refuse-refresh on");
        fix(29.3345, 48.0770, 0);
        runUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(LocationService.NOTIFICATION_AUTH_ID));
        // Refusal is reset at the end because the server is shared by this class's tests; a failed
        // wait above skips this line.
        server.command("refuse-refresh off");
    }

    /**
     * Unlike runUntil, this never fails: it runs the main looper in 50 ms steps for about ms of
     * real time.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
