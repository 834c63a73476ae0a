/*
 * Starts MainActivity from the launcher or from a hand-built intent, then checks where the splash
 * sends it. Without a token it goes to login, and when logged in it goes to the tabs. An accept
 * intent leads to the order detail, and a stopped server holds the splash until the server is
 * back. A newer required version brings up an update dialog. State is prepared beforehand with
 * EntryJobTest helpers and the test server.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.data.network.model.Result;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.ui.screen.EntryJobTest;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;
import com.lanrevan.superdelivery.presentation.ui.screen.login.LoginFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.OrderDetailFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job: the splash's routes (the first start's language choice is StartTest's). */
public class SplashRoutesTest extends EntryJobTest {

    @Test
    public void noTokenGoesToLogin() throws Exception {
        englishChosen();
        MainActivity activity = start(launcher()).get();
        assertTrue(waitFor(() -> shows(activity, LoginFragment.class), 60_000));
    }

    @Test
    public void loggedInGoesToTheTabs() throws Exception {
        loggedIn();
        MainActivity activity = start(launcher()).get();
        assertTrue(waitFor(() -> shows(activity, NavigationFragment.class), 60_000));
    }

    /** As the offer notification's Accept action starts the app. */
    @Test
    public void orderFromANotificationOpensItsDetail() throws Exception {
        loggedIn();
        // Passing the lambda's continuation to runBlocking lets Java call the suspending
        // repository method and wait for its Result.
        Result<?> order = (Result<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> koin(UserRepository.class).getOrderById("o-501", continuation));
        // Any Result other than Data makes this cast throw ClassCastException, which fails the
        // test.
        OrderSummary summary = (OrderSummary) ((Result.Data<?>) order).getModel();
        // Mirrors the notification's accept intent: action ACCEPT_ORDER, the summary under "Data",
        // and a new, cleared task.
        Intent accept = new Intent().setClassName("com.lanrevan.superdelivery", MainActivity.class.getName())
                .setAction("ACCEPT_ORDER").putExtra("Data", summary)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        MainActivity activity = start(accept).get();
        assertTrue(waitFor(() -> shows(activity, OrderDetailFragment.class), 60_000));
        OrderDetailFragment detail = (OrderDetailFragment) shown(activity);
        // The detail gets the summary under "orderSummary" and an isAccept flag, both set by the
        // ACCEPT_ORDER route.
        assertEquals("o-501", ((OrderSummary) detail.requireArguments().getParcelable("orderSummary")).getId());
        assertTrue(detail.requireArguments().getBoolean("isAccept"));
    }

    /** The splash's own calls fail while the server is away: it retries, and goes on once the server is back. */
    @Test
    public void splashRetriesUntilTheServerAnswers() throws Exception {
        englishChosen();
        // The server is stopped before the activity starts, so the splash's first calls already
        // fail.
        server.stop();
        MainActivity again = start(launcher()).get();
        assertTrue(waitFor(() -> shows(again, SplashScreenFragment.class), 10_000));
        waitFor(() -> false, 4_000); // 16 s on the splash's clock: three retries
        // Still showing the splash after the pause shows that the failures keep it there instead
        // of moving on.
        assertTrue("left the splash without the server", shows(again, SplashScreenFragment.class));
        server.start();
        // After the restart the next retry succeeds, and without a token the route is login.
        assertTrue(waitFor(() -> shows(again, LoginFragment.class), 30_000));
    }

    /** A required update with a download link: Update opens the link and closes the app, as without a link. */
    @Test
    public void forcedUpdateOpensTheLinkAndCloses() throws Exception {
        englishChosen();
        // Raises the server's version pair so that the splash shows the required-update dialog.
        server.delivery().setAppVersion(4000, 4000);
        try {
            MainActivity activity = start(launcher()).get();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 30_000));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
            Intent opened;
            // Skips started activities until a VIEW intent appears; if none appears, opened is
            // null and the next line throws.
            do opened = shadowOf(activity).getNextStartedActivity(); while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction()));
            assertEquals("https://downloads.courier.example/rider-app.apk", opened.getDataString());
            // isFinishing shows that the app closes itself after opening the link.
            assertTrue("the app stays open without the update", activity.isFinishing());
        } finally {
            // Puts the pair back to 3095/3000 even when an assertion fails, so a later start meets
            // no forced update.
            server.delivery().setAppVersion(3095, 3000);
        }
    }
}
