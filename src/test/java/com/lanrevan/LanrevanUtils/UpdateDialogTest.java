/*
 * Sets the first update check to one second and later checks to two, then completes a first start
 * and ends the process. It relaunches with the server's startup answer set to optional and
 * dismisses that dialog with its negative button. It then switches the server to forced, waits for
 * the periodic check to raise a second dialog, checks that the dialog is built on the launched
 * activity, and clicks its positive button to find the store intent.
 */
package com.lanrevan.LanrevanUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job: from the second start on, the startup check shows the optional update dialog ("Not now" closes it) and the
 * forced one, whose update button opens the store link and leaves the dialog up.
 */
public class UpdateDialogTest extends RuntimeJobTest {

    /**
     * Looks only at the most recently built AlertDialog and returns it only while it is showing
     * with a matching title, otherwise null. Polling with it therefore waits for that exact
     * dialog.
     */
    private static AlertDialog shown(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && title.contentEquals(shadowOf(dialog).getTitle()) ? dialog : null;
    }

    @Test
    public void optionalThenForcedUpdate() throws Exception {
        fast("LanrevanUtils.CheckUpdate.InitialInterval");
        server.runtime().setConfiguration("LanrevanUtils.CheckUpdate.Interval", "2");
        endProcess(firstStart());
        server.runtime().setStartup("optional");
        MainActivity activity = launch().get();

        assertTrue("no optional update dialog", waitFor(() -> shown("New version available") != null, 20_000));
        AlertDialog optional = shown("New version available");
        optional.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue("Not now left the dialog up", waitFor(() -> !optional.isShowing(), 5_000));

        server.runtime().setStartup("forced");
        assertTrue("no forced update dialog", waitFor(() -> shown("Update required") != null, 20_000));
        AlertDialog forced = shown("Update required");
        assertNotSame(optional, forced);
        // Unwraps ContextWrapper layers, such as a themed context, until the Activity the dialog
        // was built on is reached.
        Context owner = forced.getContext();
        while (!(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        assertSame("the dialog is not on the activity in front", activity, owner);

        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent opened;
        // Skips started intents whose action is not ACTION_VIEW; a null ends the loop.
        do opened = shadowOf(activity).getNextStartedActivity(); while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction()));
        assertEquals("https://play.google.com/store/apps/details?id=com.lanrevan.superdelivery", opened.getDataString());
        assertTrue(forced.isShowing());
    }
}
