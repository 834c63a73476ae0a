/*
 * Runs two scenarios driven by the server's text commands. The first logs in, marks rider 1001's
 * token expired and calls getProfile twice, expecting data both times and a changed stored token.
 * The second launches the app to its navigation screen, also refuses refreshes, and makes the
 * profile call on a separate thread. It then checks that the call failed, the token is cleared,
 * the activity finishes, and the relaunch intent opens on login.
 */
package com.lanrevan.superdelivery.data.network.generator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.FutureTask;

import com.lanrevan.superdelivery.data.network.model.Result;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.ui.screen.EntryJobTest;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;
import com.lanrevan.superdelivery.presentation.ui.screen.login.LoginFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job: an expired token is refreshed on the 401 and the call retried; a refused refresh logs out to login. */
public class TokenRefreshTest extends EntryJobTest {

    /**
     * Calls UserRepository.getProfile to its end with runBlocking on the calling thread and
     * returns its Result as an Object.
     */
    private static Object profile() throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> koin(UserRepository.class).getProfile(continuation));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        loggedIn();
        SettingRepository settings = koin(SettingRepository.class);
        String before = settings.getToken();
        server.command("expire 1001");

        assertTrue(profile() instanceof Result.Data);
        assertNotEquals(before, settings.getToken());
        assertTrue(profile() instanceof Result.Data); // the new token holds
    }

    @Test
    public void aRefusedRefreshLogsOutAndRestartsToLogin() throws Exception {
        loggedIn();
        MainActivity activity = start(launcher()).get();
        assertTrue(waitFor(() -> shows(activity, NavigationFragment.class), 60_000));
        server.command("refuse-refresh on");
        server.command("expire 1001");
        // a call of the app's, off the main thread: the logout hands its event to the main thread
        FutureTask<Object> call = new FutureTask<>(TokenRefreshTest::profile);
        // Refusal is switched off in finally because both tests share the class's server, so a
        // failed wait cannot leave later refreshes refused.
        try {
            new Thread(call).start();
            // waitFor keeps the main looper running while it polls, so work the call posts to the
            // main thread can run before the call is done.
            assertTrue(waitFor(call::isDone, 20_000));
        } finally {
            server.command("refuse-refresh off");
        }
        assertFalse(call.get() instanceof Result.Data);
        assertFalse(koin(SettingRepository.class).hasToken());
        assertTrue("no restart", waitFor(activity::isFinishing, 5_000));
        Intent restart;
        // Skips started intents that do not name MainActivity, including ones without a component;
        // a null ends the loop and fails the next check.
        do {
            restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (restart != null && (restart.getComponent() == null
                || !restart.getComponent().getClassName().equals(MainActivity.class.getName())));
        assertNotNull("no restart", restart);
        // Starting the captured intent acts as the relaunch, which should open on login since the
        // token is gone.
        MainActivity again = start(restart).get();
        assertTrue(waitFor(() -> shows(again, LoginFragment.class), 60_000));
    }
}
