/*
 * Opens the tabs hub for a logged-in rider and checks the page layout and what it does on arrival.
 * answer() plays the system permission dialog: it takes the next permission-request intent and
 * grants or denies every name in it. Once location is granted, the tabs ask about battery
 * optimisation and start LocationService. The busy-rider test changes the rider's status on the
 * server through a command and restores it afterwards.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.lanrevan.superdelivery.presentation.LocationService;
import com.lanrevan.superdelivery.presentation.ui.screen.EntryJobTest;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job: the tabs hub (My Orders, Home, Profile) and what it asks for on arrival. */
public class NavigationTest extends EntryJobTest {

    /**
     * Extra key under which the platform's permission-request intent carries the requested names;
     * the reply pairs it with the results key.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    private ViewGroup openTabs() throws InterruptedException {
        loggedIn();
        activity = start(launcher()).get();
        assertTrue(waitFor(() -> shows(activity, NavigationFragment.class), 60_000));
        return (ViewGroup) shown(activity).requireView();
    }

    /** Answers the app's next permission request as the system's dialog does; returns what was asked. */
    private String[] answer(boolean allow) {
        Intent asked;
        do {
            asked = shadowOf(app).getNextStartedActivity();
        } while (asked != null && asked.getStringArrayExtra(NAMES) == null);
        assertNotNull("no permission request", asked);
        String[] names = asked.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app).grantPermissions(names);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    @Test
    public void tabsAskForLocationAndBatteryAndStartTheLocationService() throws Exception {
        // Granted up front so that the first request the tabs make is for location.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // answered on the splash
        ViewGroup tabs = openTabs();
        // Child 0 of the hub is the pager and child 1 is the tab strip.
        ViewPager2 pages = (ViewPager2) tabs.getChildAt(0);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals("Home first", 1, pages.getCurrentItem());
        assertEquals(List.of("Orders", "Home", "Profile"), texts(tabs.getChildAt(1)));

        // Fine location is asked first and alone; background location follows in a separate
        // request only after it is granted.
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, answer(true));
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION}, answer(true));
        AlertDialog battery = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no battery optimisation question", battery != null && battery.isShowing());
        Intent service;
        // Other services may be started as well; only LocationService is looked for.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(LocationService.class.getName()));
        assertNotNull("LocationService not started", service);
    }

    @Test
    public void aBusyRiderOpensOnMyOrders() throws Exception {
        String before = server.delivery().riderStatus("1001");
        // The status is changed on the server and restored in finally, so a failing assertion does
        // not leave rider 1001 Busy.
        server.command("status 1001 Busy");
        try {
            ViewPager2 pages = (ViewPager2) openTabs().getChildAt(0);
            // A Busy rider starts on page 0, My Orders, instead of Home.
            assertEquals(0, pages.getCurrentItem());
        } finally {
            server.command("status 1001 " + before);
        }
    }
}
