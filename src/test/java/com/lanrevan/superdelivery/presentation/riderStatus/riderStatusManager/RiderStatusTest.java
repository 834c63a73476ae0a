/*
 * Tests the rider status card. The first test sets the server's status, starts Home with a
 * location fix, then clicks through check in, check out, available and unavailable. After each
 * click it waits for the server's new status and the card's new text, and checks the location the
 * request carried. The second test logs in directly, checks in at a point away from the zone, and
 * expects the server's message while the status stays unchanged on the app and on the server.
 */
package com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager;

import static com.lanrevan.superdelivery.presentation.ui.screen.home.HomeTest.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.core.entity.RiderStatus;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.LocationService;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.home.HomeTest;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;

/** Job: the rider checks in, goes available and unavailable and checks out from Home's status card. */
public class RiderStatusTest extends AppTest {
    /**
     * The app's strings in the current language, used to find the card's buttons and labels.
     */
    private final StringProvider strings = StringProvider.INSTANCE;

    @Test
    public void eachChangeShowsOnTheCardAndReachesTheServer() throws Exception {
        // Starting from ManualCheckout makes the card offer Check in first.
        server.delivery().setRiderStatus("1001", "ManualCheckout");
        View root = HomeTest.startHome("1001").get().getWindow().getDecorView();
        Robolectric.buildService(LocationService.class).create();
        // This fix's latitude and accuracy are what each status request must carry, as checked
        // below.
        fix(29.3350, 48.0770, 6f);
        runUntil(() -> text(root, strings.getNavigate()) != null); // the fix has reached Home
        // The card's button for each step, the server's status after it, and a text the new card shows.
        String[][] steps = {
            {strings.getCheckIn(), "CheckIn", strings.getCheckOut()},
            {strings.getCheckOut(), "ManualCheckout", strings.getCheckIn()},
            {strings.getAvailable(), "Available", strings.getUnavailable()},
            {strings.getUnavailable(), "Unavailable", strings.getAvailable()},
        };
        // Each step waits for its button, clicks it, then waits for both the server's status and
        // the next card's text.
        for (String[] step : steps) {
            runUntil(() -> text(root, step[0]) != null);
            text(root, step[0]).performClick();
            runUntil(() -> server.delivery().riderStatus("1001").equals(step[1]) && text(root, step[2]) != null);
            JsonObject sent = server.delivery().lastStatusRequest("1001");
            // The latitude must equal the fix's latitude within 1e-9, and the accuracy sent must
            // be 6.
            assertEquals(29.3350, sent.getAsJsonObject("registerLocation").get("latitude").getAsDouble(), 1e-9);
            assertEquals(6.0, sent.get("accuracy").getAsDouble(), 1e-9);
            // The patterns need the whole text to match. \p{Nd} accepts any Unicode decimal digit,
            // so a label followed by "09:15" matches the first pattern and "00:00:05" matches the
            // second.
            if (step[1].equals("CheckIn")) // the check-out card: when the shift began and how long it has run
                runUntil(() -> shows(root, Pattern.quote(strings.getCheckedInAt()) + "\\p{Nd}+:\\p{Nd}+") && shows(root, "\\p{Nd}+:\\p{Nd}+:\\p{Nd}+"));
        }
        // After the final step the card shows the idle text.
        assertTrue(text(root, strings.getIdle()).isShown());
    }

    private static boolean shows(View root, String regex) {
        // Matches only views that are shown, are TextViews and whose whole text matches the
        // pattern.
        return !all(root, v -> v.isShown() && v instanceof TextView t && t.getText().toString().matches(regex)).isEmpty();
    }

    @Test
    public void changeOutsideTheZoneShowsTheServersMessage() throws Exception {
        // The server starts with the rider checked out.
        server.delivery().setRiderStatus("1001", "ManualCheckout");
        UserRepository users = KoinJavaComponent.get(UserRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> users.login("1001", "pass1001", c));
        RiderStatusManager riders = KoinJavaComponent.get(RiderStatusManager.class);
        // Loads the status from the server before waiting for the manager to report
        // ManualCheckout.
        riders.updateRiderStatus();
        runUntil(() -> riders.getRiderStatus().getValue().getRiderStatus() == RiderStatus.ManualCheckout);
        Location away = new Location("gps");
        // This point is away from the zone used by the other tests.
        away.setLatitude(29.40);
        away.setLongitude(48.00);
        away.setAccuracy(5f);
        riders.checkIn(away);
        // The error message flow holds a pair of the message text and a Long. The first part stays
        // null until an error arrives.
        StateFlow<Pair<String, Long>> message = (StateFlow<Pair<String, Long>>) riders.getRiderStatusErrorMessage();
        runUntil(() -> message.getValue().getFirst() != null);
        // The server's text in the app's language (seed "outsideZone").
        assertTrue(List.of("You are outside your zone.", "\u0623\u0646\u062a \u062e\u0627\u0631\u062c \u0645\u0646\u0637\u0642\u062a\u0643.")
                .contains(message.getValue().getFirst()));
        // The request finishes as Done, yet the status stays ManualCheckout both in the app and on
        // the server.
        assertEquals(RiderStatusState.Done, riders.getRiderStatusState().getValue());
        assertEquals(RiderStatus.ManualCheckout, riders.getRiderStatus().getValue().getRiderStatus());
        assertEquals("ManualCheckout", server.delivery().riderStatus("1001"));
    }
}
