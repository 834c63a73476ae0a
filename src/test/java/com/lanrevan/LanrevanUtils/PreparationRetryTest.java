/*
 * Stops the server before launch so the first start fails and shows the connection message. It
 * then restarts the server, clicks the Retry button found among the window's touchables, and
 * expects the app to pass the loading screen.
 */
package com.lanrevan.LanrevanUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import org.junit.Test;

/** Job: with the server away the first start shows "Preparation Failed" and Retry; Retry succeeds once it is back. */
public class PreparationRetryTest extends RuntimeJobTest {

    @Test
    public void failedFirstStartRetries() throws Exception {
        server.stop();
        MainActivity activity = launch().get();
        assertTrue("no failure shown", waitFor(() -> "Please check your Internet connection."
                .equals(activity.subtitle.getText().toString()), 30_000));
        // The server is back before the click, so Retry's download can reach it.
        server.start();
        Button retry = null;
        // If several touchable Buttons read Retry, the last one found is kept.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && "Retry".contentEquals(((Button) v).getText())) retry = (Button) v;
        }
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        assertTrue("Retry did not download", waitFor(() -> goneOn(activity), 60_000));
    }
}
