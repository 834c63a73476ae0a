/*
 * Exercises the first-start language screen. Pressing Apply with nothing chosen must animate the
 * language row and save nothing. Picking Arabic in the radio sheet and pressing Apply saves it and
 * restarts MainActivity, whose login screen then lays out right to left. bottom() waits for the
 * fragment and returns its first child, whose children the tests address by index: 2 is the
 * language row and 3 is Apply.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.selectlanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevan.superdelivery.core.localization.LocalizationManagerImpl;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.ui.screen.EntryJobTest;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;
import com.lanrevan.superdelivery.presentation.ui.screen.login.LoginFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: choose the language on a first start: the radio sheet, Apply, the restart in that language. */
public class SelectLanguageTest extends EntryJobTest {

    private MainActivity activity;

    /** The screen's bottom part: title, subtitle, the language row, Apply. */
    private ViewGroup bottom() throws InterruptedException {
        assertTrue(waitFor(() -> shows(activity, SelectLanguageFragment.class), 60_000));
        // The lookups are by index, so reordering the views inside this group breaks both tests.
        return (ViewGroup) ((ViewGroup) shown(activity).requireView()).getChildAt(0);
    }

    @Test
    public void applyWithNothingPickedShakesTheLanguageRow() throws Exception {
        activity = start(launcher()).get();
        ViewGroup bottom = bottom();
        View languageRow = bottom.getChildAt(2);
        View apply = bottom.getChildAt(3);
        // A zero height would mean no layout pass has run yet.
        assertTrue("the Apply button is not laid out", apply.getHeight() > 0 && bottom.getHeight() > 0);

        // Draining pending work first gives a stable baseline count of running animators.
        shadowOf(Looper.getMainLooper()).idle();
        int running = ValueAnimator.getCurrentAnimationsCount();
        apply.performClick();
        // the empty-choice event arrives and the shake starts; caught before its frames run it through
        boolean shaking = false;
        // Runs the main looper one task at a time, up to 50 tasks. idle() would also play the
        // shake's frames to the end, and the count would drop back before it could be read.
        for (int task = 0; task < 50 && !shaking; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            shaking = ValueAnimator.getCurrentAnimationsCount() > running;
        }
        assertTrue("the language row did not shake", shaking);
        // Nothing was saved and the screen is still open, so an empty Apply only animates.
        assertFalse(koin(SettingRepository.class).isLanguageChose());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void arabicIsSavedAndTheAppRestartsRightToLeft() throws Exception {
        firstStart();
        english(); // the screen first shows in English
        activity = start(launcher()).get();
        ViewGroup bottom = bottom();
        bottom.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View arabic = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "العربية");
        assertNotNull("no Arabic in the language sheet", arabic);
        arabic.performClick();
        // With a condition that never holds, waitFor is a plain 200 ms pause that lets the pick
        // from the sheet reach the screen before Apply is pressed.
        waitFor(() -> false, 200);
        bottom.getChildAt(3).performClick();
        waitFor(() -> false, 200);

        assertTrue(koin(SettingRepository.class).isLanguageChose());
        assertEquals("ar", new LocalizationManagerImpl().getCurrentLanguageId());
        Intent restart;
        do { // the splash's permission request came first
            restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (restart != null && (restart.getComponent() == null
                || !restart.getComponent().getClassName().equals(MainActivity.class.getName())));
        // If the queue runs out without a MainActivity start, restart ends up null and this
        // assertion fails.
        assertNotNull("no restart", restart);
        assertTrue("the old task stays", (restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity again = start(restart).get();
        assertTrue(waitFor(() -> shows(again, LoginFragment.class), 60_000));
        // The layout direction is read from the restarted login view, so the saved language must
        // reach the new activity.
        assertEquals(View.LAYOUT_DIRECTION_RTL, shown(again).requireView().getLayoutDirection());
        assertTrue(texts(shown(again).requireView()).contains("تسجيل الدخول"));
    }
}
