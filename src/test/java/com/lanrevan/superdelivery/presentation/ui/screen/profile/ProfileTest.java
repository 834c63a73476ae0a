/*
 * Covers the Profile tab and its Settings sheet. profile() opens the tabs and waits for the rider
 * data, and settings() opens the sheet and returns its window so that items can be found by text.
 * Changing the language and logging out both end in a restart of MainActivity and a stop of
 * LocationService. restart() and locationServiceStopped() pick these out of Robolectric's queues
 * of started and stopped components, and the test then starts the new activity itself.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanrevan.superdelivery.core.entity.RiderStatus;
import com.lanrevan.superdelivery.core.localization.LocalizationManagerImpl;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.LocationService;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;
import com.lanrevan.superdelivery.presentation.ui.screen.TabsJobTest;
import com.lanrevan.superdelivery.presentation.ui.screen.login.LoginFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.sub.SettingDialogFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Job: Profile (the rider's data) with its Settings sheet (change language, log out). */
public class ProfileTest extends TabsJobTest {

    private ProfileView profile() throws InterruptedException {
        openTabs();
        ProfileView view = tab("Profile", ProfileView.class);
        // Waits on a value from the server's profile rather than on a fixed label.
        assertTrue("no rider data", waitFor(() -> texts(view).contains("DL-55120"), 20_000));
        return view;
    }

    /** Opens the Settings sheet from the profile's settings icon; returns the sheet's window. */
    private View settings(ProfileView view) throws InterruptedException {
        click(icon(view, "Settings"));
        assertTrue("no settings sheet", waitFor(() -> fragment(SettingDialogFragment.class) != null
                && fragment(SettingDialogFragment.class).getDialog() != null, 5_000));
        // The sheet's items live in the dialog's own window, not the activity's, so the search
        // root is the dialog's decor view.
        return fragment(SettingDialogFragment.class).requireDialog().getWindow().getDecorView();
    }

    /** The restart the app asks for: MainActivity started again. */
    private Intent restart() throws InterruptedException {
        // A one-slot array lets the lambda store the match, since locals captured by a lambda must
        // be effectively final.
        Intent[] found = new Intent[1];
        assertTrue("no restart", waitFor(() -> {
            // Each getNextStartedActivity call removes one recorded intent. The loop drains them,
            // skipping other activities, until MainActivity turns up, and once found it stops
            // draining.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) found[0] = i;
            }
            return found[0] != null;
        }, 10_000));
        return found[0];
    }

    private void locationServiceStopped() throws InterruptedException {
        assertTrue("LocationService not stopped", waitFor(() -> {
            // Each poll consumes one stopped-service intent, so a stop of some other service is
            // discarded and the next poll looks further down the queue.
            Intent s = shadowOf(app).getNextStoppedService();
            return s != null && s.getComponent().getClassName().equals(LocationService.class.getName());
        }, 5_000));
    }

    @Test
    public void showsTheRidersData() throws Exception {
        ProfileView view = profile();
        // The labels come first, then the values in the same order, then the version line.
        assertEquals(List.of("Sami Haddad", "Phone Number", "Registered", "Civil ID", "License Number", "Employee ID",
                "+965 5500 1001", "2023/02/14", "289031201234", "DL-55120", "1001", "ver: 3.1.3094"), texts(view));
    }

    @Test
    public void changingTheLanguageSavesItStopsTheLocationServiceAndRestarts() throws Exception {
        View sheet = settings(profile());
        click(withText(sheet, "Language"));
        waitFor(() -> withText(sheet, "العربية") != null, 2_000);
        click(withText(sheet, "العربية"));
        Intent restart = restart();
        // FLAG_ACTIVITY_CLEAR_TASK means the restart replaces the old task instead of stacking on
        // it.
        assertTrue("not a new task", (restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The language is read through a new LocalizationManagerImpl instance, not the one the
        // screen used.
        assertEquals("ar", new LocalizationManagerImpl().getCurrentLanguage().getIdentifier());
        locationServiceStopped();
        // Robolectric only records the start, so the captured intent is started by hand. The test
        // then allows up to 60 s for the Arabic profile title to show.
        ActivityController<MainActivity> again = start(restart);
        assertTrue("no restart in Arabic", waitFor(() -> texts(again.get().getWindow().getDecorView()).contains("الملف الشخصي"), 60_000));
    }

    @Test
    public void logOutClearsTheRiderAndRestartsAtLogin() throws Exception {
        View sheet = settings(profile());
        click(withText(sheet, "Log out"));
        waitFor(() -> withText(sheet, "Yes") != null, 2_000);
        click(withText(sheet, "Yes"));
        Intent restart = restart();
        // The old activity is finishing as the restart goes out.
        assertTrue(activity.isFinishing());
        SettingRepository settings = koin(SettingRepository.class);
        assertFalse("token kept", settings.hasToken());
        assertNull("profile kept", settings.getProfile());
        RiderStatus status = koin(RiderStatusManager.class).getRiderStatus().getValue().getRiderStatus();
        // Both None and Undifinded count as the rider having no status after logout.
        assertTrue("rider still has a status: " + status, status == RiderStatus.None || status == RiderStatus.Undifinded);
        locationServiceStopped();
        MainActivity again = start(restart).get();
        // The restarted activity must land on login once the token and profile are gone.
        assertTrue("no login after log out", waitFor(() -> shows(again, LoginFragment.class), 60_000));
    }
}
