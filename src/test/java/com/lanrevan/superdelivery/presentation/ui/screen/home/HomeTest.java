package com.lanrevan.superdelivery.presentation.ui.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.LocationService;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job: Home shows the map with rider and zone, the status card, and the my-location, route and navigate buttons. */
public class HomeTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StringProvider strings = StringProvider.INSTANCE;

    /** Logs the rider in (language already chosen, permissions granted) and starts the app from its launcher. */
    private ActivityController<MainActivity> activity;

    private View home(String rider) throws Exception {
        activity = startHome(rider);
        return activity.get().getWindow().getDecorView();
    }

    /** Logs the rider in (language already chosen, permissions granted) and starts the app up to Home. */
    public static ActivityController<MainActivity> startHome(String rider) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        ((SettingRepository) KoinJavaComponent.get(SettingRepository.class)).setLanguageChose();
        UserRepository users = KoinJavaComponent.get(UserRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> users.login(rider, "pass" + rider, c));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        View root = activity.get().getWindow().getDecorView();
        runUntil(() -> find(root, HomeView.class) != null);
        return activity;
    }

    /** A fresh fix from the GPS provider, as the device's location would come. */
    public static void fix(double latitude, double longitude, float accuracy) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
    }

    /** The route frames rider and zone with 180 dp on each side, so the map must be wider than 360 dp (robolectric.properties: 411 dp). */
    @Test
    public void mapCardAndButtons() throws Exception {
        View root = home("1001");
        HomeView home = (HomeView) find(root, HomeView.class);
        // The tabs hub starts the location service, which feeds Home with the device's fixes.
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(LocationService.class).create();
        fix(29.3400, 48.0800, 12f);
        GoogleMap map = (GoogleMap) field(home, "googleMap");
        runUntil(() -> ((List<?>) field(map, "markers")).size() == 2 && text(root, strings.getNavigate()) != null);

        // Rider and zone: a marker each, with the accuracy disc (24 m) and the zone's disc (6000 m).
        List<?> overlays = (List<?>) field(map, "groundOverlays");
        assertEquals(2, overlays.size());
        assertEquals(6000f, (Float) field(field(overlays.get(0), "options"), "width"), 0f);
        assertEquals(24f, (Float) field(field(overlays.get(1), "options"), "width"), 0f);
        assertEquals("Salmiya", field(field(((List<?>) field(map, "markers")).get(0), "options"), "title"));
        // The status card of a checked-out rider offers check-in and available.
        assertTrue(text(root, strings.getCheckIn()).isShown());
        assertTrue(text(root, strings.getAvailable()).isShown());

        ((View) field(home, "myLocationFab")).performClick();
        CameraPosition camera = map.getCameraPosition();
        assertEquals(29.3400, camera.target.latitude, 1e-9);
        assertEquals(48.0800, camera.target.longitude, 1e-9);
        ((View) field(home, "myRoutFab")).performClick();
        assertEquals((29.3400 + 29.3339) / 2, map.getCameraPosition().target.latitude, 1e-3);

        ((View) text(root, strings.getNavigate()).getParent()).performClick();
        Intent navigate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertEquals("http://maps.google.com/maps?saddr=29.34,48.08&daddr=29.3339,48.0763", navigate.getDataString());
    }

    @Test
    public void riderWithoutZoneIsToldAndLeaves() throws Exception {
        home("1002");
        // The battery optimisation prompt may come on top; the zone's dialog is among the shown ones.
        AlertDialog[] zone = new AlertDialog[1];
        runUntil(() -> (zone[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog a && d.isShowing()
                && strings.getNotAssignToZone().equals(String.valueOf(shadowOf(a).getMessage()))).findFirst().orElse(null)) != null);
        AlertDialog dialog = zone[0];
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.get().isFinishing());
    }

    public static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) {
            View found = find(g.getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
