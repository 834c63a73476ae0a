/*
 * Checks which screens the nav host creates on a first start. A recursive fragment lifecycle
 * callback is registered before setup and records each nav-host child's class along with the class
 * of its root view. The test then waits for the language choice and compares the recorded list
 * exactly.
 */
package com.lanrevan.superdelivery.presentation.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.lanrevan.superdelivery.R;

import com.lanrevan.superdelivery.presentation.ui.screen.selectlanguage.SelectLanguageFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job: the start. The launcher starts MainActivity; after the runtime library's loading the nav host shows the splash first. */
public class StartTest extends EntryJobTest {

    @Test
    public void launcherStartShowsTheSplashFirst() throws Exception {
        // The activity is built but not yet set up, so the callback is registered before any
        // fragment exists.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher());
        List<String> screens = new ArrayList<>();
        // The true passed with the callback makes it recursive, so child fragments of the nav host
        // are reported as well.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                            @Nullable Bundle savedInstanceState) {
                        // Only fragments whose parent is a NavHostFragment are recorded, which
                        // leaves the host itself and other fragments out.
                        if (f.getParentFragment() instanceof NavHostFragment) {
                            screens.add(f.getClass().getSimpleName() + " " + v.getClass().getSimpleName());
                        }
                    }
                }, true);
        controller.setup();

        // a first start: the splash goes on to the language choice
        assertTrue("no language choice after the splash", waitFor(() -> shows(controller.get(), SelectLanguageFragment.class), 60_000));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof NavHostFragment);
        // The list must be exactly splash then language choice, each with its own view class and
        // nothing created between them.
        assertEquals(List.of("SplashScreenFragment SplashScreenView", "SelectLanguageFragment SelectLanguageView"), screens);
    }
}
