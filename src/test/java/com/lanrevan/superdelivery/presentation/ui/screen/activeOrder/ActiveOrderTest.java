/*
 * Drives the active-order screen under Robolectric against the server behind AppTest's `server`
 * field. open() accepts an order through the app's own UserRepository, and show() loads it and
 * navigates from the tabs to the order screen. The tests then click through the steps and compare
 * the server's order status after each one. activeScreen() and otpSheet() are polled inside
 * runUntil, because screens and sheets appear only after main-looper work. The activity field is
 * set in open() and read by every helper, so open() must come first in each test.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.R;
import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.data.network.model.Result;
import com.lanrevan.superdelivery.data.network.model.dao.AcceptOrderDAO;
import com.lanrevan.superdelivery.data.network.model.dao.LocationDataDAO;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.component.IconView;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub.PickupOTPDialogFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub.PinCodeEditText;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationFragmentDirections;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.annotation.GraphicsMode;

/** The active order of an accepted offer: back to the list, pick up (with and without an OTP code), navigate, call, done. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the start command measures it
public class ActiveOrderTest extends AppTest {
    /**
     * The app's own string provider, so clicks find buttons by the exact text the UI renders in
     * its current language.
     */
    private static final StringProvider S = StringProvider.INSTANCE;
    private MainActivity activity;

    @Test
    public void pickUpWithCodeThenDone() throws Exception {
        // Accepting first moves the order to RiderAccepted on the server, the state the wrong-code
        // check below expects to survive.
        ActiveOrderFragment screen = open("o-501");
        View view = screen.requireView();
        // The toolbar's back arrow leads back to the list (the tabs), and the order opens again from there.
        View back = first(view, v -> v instanceof IconView && v.hasOnClickListeners() && v.getParent() instanceof ActiveOrderView.Toolbar);
        back.performClick();
        // Both conditions are needed: the destination changes before the order fragment's view is
        // gone, and activeScreen() returns null only once that view is gone.
        runUntil(() -> destination(activity) == R.id.navigationFragment && activeScreen() == null);
        // show() rather than open(): the order is already accepted, so it is only fetched and
        // reopened.
        screen = show("o-501");
        view = screen.requireView();

        click(view, S.getPickUp());
        // The sheet is a child fragment of the order screen and counts only once its dialog is
        // showing.
        runUntil(() -> otpSheet(activeScreen()) != null);
        DialogFragment sheet = otpSheet(activeScreen());
        // The sheet's views live in the dialog's own window, so searches must start from its decor
        // view and not the activity's.
        View sheetView = sheet.requireDialog().getWindow().getDecorView();
        PinCodeEditText pin = (PinCodeEditText) first(sheetView, v -> v instanceof PinCodeEditText);

        // A wrong code: the server refuses it, its message shows, and the sheet marks the code as wrong.
        pin.setText("1111");
        click(sheetView, S.getPickUp());
        runUntil(() -> text(sheetView, S.getWrongCode()) != null);
        // The server's message is looked for across the activity's window and matched in either
        // language, because the language shown depends on the app's setting.
        List<View> alerts = all(activity.getWindow().getDecorView(), v -> v instanceof TextView t && isWrongOtpMessage(t.getText().toString()));
        assertFalse("the server's message", alerts.isEmpty());
        // The refused code leaves the server record untouched.
        assertEquals("RiderAccepted", status("D-501"));

        // The right code picks the order up: the sheet closes and the card offers Done.
        pin.setText("4821");
        click(sheetView, S.getPickUp());
        // A lambda can capture only an effectively final local; `screen` was reassigned above, so
        // a final copy is taken.
        ActiveOrderFragment picked = screen;
        runUntil(() -> otpSheet(picked) == null && text(picked.requireView(), S.getDone()) != null);
        assertEquals("PickedUp", status("D-501"));

        // After pick-up, navigate routes to the customer, and call dials the customer.
        click(view, S.getNavigate());
        // The shadow records each started activity, and this call removes the oldest one, so the
        // call icon's intent below is the next one taken.
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The target here is the delivery destination, not the location sent with the accept in
        // open().
        assertEquals("google.navigation:q=29.3298,48.0812", route.getDataString());
        // isShown and the DetailView parent keep this from matching the toolbar's back arrow or a
        // hidden icon.
        View call = first(view, v -> v instanceof IconView && v.hasOnClickListeners() && v.isShown() && v.getParent() instanceof ActiveOrderView.DetailView);
        // Advancing the looper lets a layout pass run; before it the view's width and height read
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("the call icon's size after a layout pass", List.of(32, 32), List.of(call.getWidth(), call.getHeight()));
        call.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+965 6600 2211", dial.getDataString());

        click(view, S.getDone());
        // Done both marks the order Delivered on the server and returns to the tabs; the test
        // waits for both.
        runUntil(() -> "Delivered".equals(status("D-501")) && destination(activity) == R.id.navigationFragment);
    }

    @Test
    public void orderWithoutCodeIsPickedUpAtOnce() throws Exception {
        // This order carries no pickup code, so pick-up goes straight to the server with no sheet.
        ActiveOrderFragment screen = open("o-502");
        click(screen.requireView(), S.getPickUp());
        runUntil(() -> "PickedUp".equals(status("D-502")) && text(screen.requireView(), S.getDone()) != null);
        assertTrue(otpSheet(screen) == null);
    }

    /** Starts the app on rider 1001's tabs, accepts ORDER through the app's repository and opens the order's screen. */
    private ActiveOrderFragment open(String orderId) throws Exception {
        // startOnTabs leaves rider 1001 logged in on the tabs.
        activity = startOnTabs();
        UserRepository users = KoinJavaComponent.get(UserRepository.class);
        // The lambda has the (scope, continuation) shape of a suspending block. Any result other
        // than Result.Empty fails the test. The location given is the rider's position sent with
        // the accept.
        assertTrue(call((s, c) -> users.acceptOrder(orderId, new AcceptOrderDAO(new LocationDataDAO(29.334, 48.077), null), c)) instanceof Result.Empty);
        return show(orderId);
    }

    private ActiveOrderFragment show(String orderId) throws Exception {
        UserRepository users = KoinJavaComponent.get(UserRepository.class);
        // A result other than Result.Data, such as an error, makes this cast throw and fail the
        // test.
        OrderSummary order = (OrderSummary) ((Result.Data<?>) call((s, c) -> users.getOrderById(orderId, c))).getModel();
        nav(activity).navigate(NavigationFragmentDirections.Companion.actionNavigationFragmentToActiveOrderFragment(order));
        // Waits until the view model holds both the order and a last location, so the action
        // buttons have the data their clicks read.
        runUntil(() -> activeScreen() != null && activeScreen().getViewModel().getCurrentOrder() != null
                && activeScreen().getViewModel().getLastLocationLiveData().getValue() != null);
        return activeScreen();
    }

    /** The stand-in's message for a wrong code, in either of its languages (the app asks in its own). */
    private static boolean isWrongOtpMessage(String text) {
        try {
            JsonObject seed = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("stubs.data", "stubs/server/data"), "delivery.json"))).getAsJsonObject();
            JsonObject wrongOtp = seed.getAsJsonObject("messages").getAsJsonObject("wrongOtp");
            return text.equals(wrongOtp.get("En").getAsString()) || text.equals(wrongOtp.get("Ar").getAsString());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String status(String code) {
        // Looks the order up by its delivery code (D-501), not by the order id (o-501) used in the
        // app.
        return server.delivery().orderByCode(code).get("status").getAsString();
    }

    private ActiveOrderFragment activeScreen() {
        NavHostFragment h = navHost(activity);
        // Null when there is no nav host yet, when the primary fragment is another screen, or
        // while an order fragment has no view.
        return h != null && h.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ActiveOrderFragment a && a.getView() != null ? a : null;
    }

    private static DialogFragment otpSheet(ActiveOrderFragment screen) {
        for (Fragment f : screen.getChildFragmentManager().getFragments())
            if (f instanceof PickupOTPDialogFragment d && d.getDialog() != null && d.getDialog().isShowing()) return d;
        return null;
    }
}
