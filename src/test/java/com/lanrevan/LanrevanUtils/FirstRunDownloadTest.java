/*
 * Launches the main activity on a first start and checks the whole download: a loading overlay is
 * shown, the app goes on, the overlay reports success, and the configuration, the "en" and "ar"
 * locales and a resource file end up stored.
 */
package com.lanrevan.LanrevanUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Job: the first start downloads configuration, translations and the essential resources under the loading overlay. */
public class FirstRunDownloadTest extends RuntimeJobTest {

    @Test
    public void firstStartDownloadsThenGoesOn() throws Exception {
        MainActivity activity = launch().get();
        assertNotNull("no loading overlay on a first start", activity.overlayView);
        // waitFor must report that goneOn held before the 60_000 limit; the checks below read
        // state that only the finished download leaves.
        assertTrue("the app did not go on after the download", waitFor(() -> goneOn(activity), 60_000));

        assertTrue(texts(activity.overlayView).contains("Successful"));
        assertFalse("something is still left to fetch", LanrevanUtilsConfig.isLanrevanEnabled());
        // persisted is set only once the store was read from or written to disk, so the
        // configuration reached the file.
        assertTrue(app.config.Configurations.getInstance().store.persisted);
        assertTrue(localization.LocalizationManager.getInstance().index.locales.containsKey("en"));
        assertTrue(localization.LocalizationManager.getInstance().index.locales.containsKey("ar"));
        assertTrue(new File(activity.getFilesDir(), "LanrevanUtils/Resources/1").isFile()); // NZIconPlaceholder
    }

    /**
     * Collects the text of every TextView in the tree, depth first with each parent before its
     * children, so the overlay's status text can be searched.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
