/*
 * Drives the app end to end through OrderRig. It signs in, checks in at a fixed location, opens an
 * offer from its notification and accepts it from the detail screen. The assertions read two
 * things: the fake server's order record, for what was sent, and the Koin-held RiderStatusManager,
 * for what the app now holds.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.core.entity.RiderStatus;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.paging.OrderRig;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;

/** Job "order detail": Accept; a checked-in rider first gets the check-out sheet. */
public class OrderDetailTest extends AppTest {

    @Test
    public void checkedInRiderAcceptsAfterTheCheckOutSheet() throws Exception {
        OrderRig rig = new OrderRig().signIn().launch();
        rig.await("Check in");
        rig.location(29.3339, 48.0763);
        rig.run(1500);
        rig.tap("Check in");
        // Polls for up to 30 s for D-502's notification, because the send on the next line needs
        // it to be non-null.
        rig.until("the offers' notifications", () -> rig.notification("D-502") != null, 30000);
        rig.notification("D-502").contentIntent.send();
        // Under Robolectric, sending the content intent only records an activity start, so launch
        // runs that recorded intent.
        rig.launch(shadowOf(rig.app).getNextStartedActivity()); // OPEN_ORDER_DETAIL

        rig.tap("Accept");
        rig.await("Attention"); // the check-out sheet, and no accept yet
        // A status that is still Pending shows the accept was held back while the sheet was up.
        assertEquals("Pending", server.delivery().orderByCode("D-502").get("status").getAsString());
        rig.tap("Yes");

        // Checked out and available again, then accepted with the rider's location: Busy, on to the ongoing order.
        rig.until("the accepted order on My Orders", () -> rig.view(StringProvider.INSTANCE.getMyOrders()) != null && rig.view("D-502") != null, 30000);
        assertEquals("1001", server.delivery().orderByCode("D-502").get("rider").getAsString());
        assertEquals("RiderAccepted", server.delivery().orderByCode("D-502").get("status").getAsString());
        // This is the longitude given to rig.location before check-in, so the accept carries that
        // fix.
        assertEquals(48.0763, server.delivery().orderByCode("D-502").getAsJsonObject("acceptLocation").get("longitude").getAsDouble(), 1e-6);
        assertEquals(RiderStatus.Busy, KoinJavaComponent.<RiderStatusManager>get(RiderStatusManager.class).getRiderStatus().getValue().getRiderStatus());
    }
}
