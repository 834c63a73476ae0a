/*
 * Takes a rider from going available to accepting an offer through the live order list. The My
 * Orders badge counts the open offers, and tapping it opens the list. A new offer created on the
 * server mid-test must appear without a reload, and tapping an entry opens its detail. The final
 * checks read the server's record for the accept location and the rider's status.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderList;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.paging.OrderRig;

import org.junit.Test;

/** Job "order list": the live list of offers, opened from My Orders; a tap opens the order's detail. */
public class OrderListTest extends AppTest {

    @Test
    public void liveListOpensTheDetailWhereAnAvailableRiderAccepts() throws Exception {
        OrderRig rig = new OrderRig().signIn().launch();
        rig.await("Check in");
        rig.location(29.3339, 48.0763);
        rig.run(1500);
        rig.tap("Available");
        // Once the rider is available the toggle's text flips, so seeing "Unavailable" confirms
        // the change landed.
        rig.until("the rider available", () -> rig.view("Unavailable") != null, 20000);
        rig.tap("Orders");
        rig.await(StringProvider.INSTANCE.getMyOrders());
        ViewGroup toolbar = (ViewGroup) rig.view(StringProvider.INSTANCE.getMyOrders()).getParent();
        // The badge is found by position, as the fourth child of the My Orders title's parent;
        // rearranging that toolbar breaks this lookup.
        TextView badge = (TextView) toolbar.getChildAt(3);
        rig.until("the offers' badge", () -> badge.isShown() && badge.getText().toString().equals("2"), 20000);
        badge.performClick(); // as the bell beside it

        rig.until("the listed offers", () -> rig.view("D-501") != null && rig.view("D-502") != null, 20000);
        // The command answers "offered o-<n>", and cutting the prefix leaves n, which the list
        // shows as D-n: o-503 becomes D-503.
        String offered = server.command("offer").substring("offered o-".length());
        rig.until("the new offer listed live", () -> rig.view("D-" + offered) != null, 20000);

        rig.tap("Green Pharmacy");
        // D-501 disappearing confirms that the list gave way to a single order's detail.
        rig.until("the order's detail", () -> rig.view("D-502") != null && rig.view("Accept") != null
                && rig.view("D-501") == null, 20000);
        // An available rider's accept goes out at once, with the rider's location; the rider is then Busy.
        rig.tap("Accept");
        rig.until("the accept", () -> "RiderAccepted".equals(server.delivery().orderByCode("D-502").get("status").getAsString()), 20000);
        JsonObject at = server.delivery().orderByCode("D-502").getAsJsonObject("acceptLocation");
        // This is the latitude given to rig.location earlier, so the accept carried the rider's
        // current location.
        assertEquals(29.3339, at.get("latitude").getAsDouble(), 1e-6);
        assertEquals("Busy", server.delivery().riderStatus("1001"));
    }
}
