package com.lanrevan.superdelivery.presentation.ui.screen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tab screens' jobs (My Orders, statistics, order history, profile): rider 1001 logged in, every
 * permission granted, the launcher start reaches the tabs, and the services the app starts run as the system would
 * run them.
 */
public abstract class TabsJobTest extends EntryJobTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected MainActivity activity;

    /** A server stand-in of its own for each test (the jobs change its state). */
    @org.junit.Before
    public void freshServer() throws Exception {
        startServer();
    }

    protected void openTabs() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        loggedIn();
        activity = start(launcher()).get();
        assertTrue("no tabs", waitFor(() -> shows(activity, NavigationFragment.class), 60_000));
        runServices();
    }

    /** Opens the tab with that title and returns its screen's root view once it shows. */
    protected <T extends View> T tab(String title, Class<T> screen) throws InterruptedException {
        click(withText(shown(activity).requireView(), title));
        assertTrue(title + " tab not shown", waitFor(() -> find(root(), screen) != null, 10_000));
        return find(root(), screen);
    }

    /** Creates and starts the services the app asked for (the system's part). */
    @SuppressWarnings("unchecked")
    protected void runServices() {
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(s.getComponent().getClassName()), s)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected View root() {
        return activity.getWindow().getDecorView();
    }

    /** Clicks the view or its nearest clickable ancestor, as a finger on it would. */
    protected static void click(View view) {
        assertNotNull("nothing to click", view);
        for (View v = view; v != null; v = parentOf(v)) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        view.performClick();
    }

    private static View parentOf(View v) {
        ViewParent p = v.getParent();
        return p instanceof View ? (View) p : null;
    }

    /** The first shown view of that class under root (breadth first), or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    protected static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        List<View> queue = new ArrayList<>(List.of(root));
        for (int i = 0; i < queue.size(); i++) {
            View v = queue.get(i);
            if (v.getVisibility() != View.VISIBLE) continue;
            if (type.isInstance(v)) out.add(type.cast(v));
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) queue.add(((ViewGroup) v).getChildAt(c));
            }
        }
        return out;
    }

    /** The shown view holding the runtime icon of that name (icon-only buttons), or null. */
    protected static View icon(View root, String name) {
        for (app.icon.ResourceIconView v : findAll(root, app.icon.ResourceIconView.class)) {
            if (name.equals(v.iconName)) return v;
        }
        return null;
    }

    /** The added fragment of that class anywhere in the activity, or null. */
    protected <T extends Fragment> T fragment(Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
