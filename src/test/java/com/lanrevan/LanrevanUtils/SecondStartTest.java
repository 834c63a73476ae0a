package com.lanrevan.LanrevanUtils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import org.junit.Test;

/** Job: a second start with the app's data kept skips the download. */
public class SecondStartTest extends RuntimeJobTest {

    @Test
    public void secondStartSkipsTheDownload() throws Exception {
        endProcess(firstStart());

        MainActivity again = launch().get();
        assertNull("the loading overlay was built again", again.overlayView);
        assertTrue(goneOn(again));
    }
}
