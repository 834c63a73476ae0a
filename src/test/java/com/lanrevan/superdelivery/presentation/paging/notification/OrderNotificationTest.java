/*
 * Tests order offers as notifications. The first test runs the whole app through OrderRig: it
 * waits for two offers' notifications, rejects one by firing its action, then checks that Accept
 * and tapping the notification start MainActivity with the right action and order. The second test
 * drives PagingNotificationDataHolder directly, showing how replicateNotification compares the
 * last list with the new one.
 */
package com.lanrevan.superdelivery.presentation.paging.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.presentation.paging.OrderRig;
import com.lanrevan.superdelivery.presentation.paging.notification.dataHolder.NotificationCompareResult;
import com.lanrevan.superdelivery.presentation.paging.notification.dataHolder.PagingNotificationDataHolder;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;

/** Job "order offers as notifications with accept, reject and open". */
public class OrderNotificationTest extends AppTest {

    @Test
    public void rejectFromTheNotificationAndAcceptOrOpenInTheApp() throws Exception {
        // The rider must be signed in and checked in before the feed sends offers.
        OrderRig rig = new OrderRig().signIn().checkedIn();
        PagingManager paging = KoinJavaComponent.get(PagingManager.class);
        // Waits up to 40 s until notifications naming both D-501 and D-502 are posted.
        rig.until("the offers' notifications", () -> rig.notification("D-501") != null && rig.notification("D-502") != null, 40000);
        Notification n501 = rig.notification("D-501");
        // Action order matters: index 0 is Accept and index 1 is Reject, and the steps below fire
        // them by index.
        assertEquals("Accept", n501.actions[0].title.toString());
        assertEquals("Reject", n501.actions[1].title.toString());

        // Reject: the broadcast goes through RejectOrderReceiver and MyHelper to the server; the order leaves.
        n501.actions[1].actionIntent.send();
        // Waits until D-501's notification is cancelled and the paging list holds exactly one
        // order, o-502.
        rig.until("the rejected order to leave", () -> rig.notification("D-501") == null
                && OrderRig.ids(paging.getDataFlow().getValue()).equals("o-502"), 20000);
        // The server records rider 1001 as the one who rejected D-501.
        assertEquals("1001", server.delivery().orderByCode("D-501").get("rejectedBy").getAsString());

        // Accept and open start MainActivity with their action and the order.
        Notification n502 = rig.notification("D-502");
        // Each send queues an activity start. assertStarted pops the next one, so each send must
        // be followed by its own check in this order.
        n502.actions[0].actionIntent.send();
        assertStarted(rig, "ACCEPT_ORDER", "o-502");
        n502.contentIntent.send();
        assertStarted(rig, "OPEN_ORDER_DETAIL", "o-502");
    }

    /** A sync after a gap: new orders are announced, vanished ones withdrawn, the others keep their notification id. */
    @Test
    public void replicationAddsNewAndRemovesVanishedOrders() {
        PagingNotificationDataHolder holder = KoinJavaComponent.get(PagingNotificationDataHolder.class);
        OrderSummary a = order("a"), b = order("b"), c = order("c");
        // The first replication seeds orders a and b, giving each a notification id.
        holder.replicateNotification(Arrays.asList(a, b));
        int idA = holder.getNotificationId("a"), idB = holder.getNotificationId("b");

        // Replicating b and c against a and b: c is new, a has vanished and b stays.
        NotificationCompareResult result = holder.replicateNotification(Arrays.asList(b, c));

        assertEquals("c", OrderRig.ids(result.getMustAdded()));
        assertEquals("a", OrderRig.ids(result.getMustRemoved()));
        assertEquals(idA, holder.getNotificationId("a")); // still there to cancel its notification
        assertEquals(idB, holder.getNotificationId("b"));
    }

    private static void assertStarted(OrderRig rig, String action, String orderId) {
        // getNextStartedActivity removes the intent from the queue, so each call checks a
        // different start.
        Intent started = shadowOf(rig.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(action, started.getAction());
        // The order comes back as the parcelable extra "Data".
        assertEquals(orderId, ((OrderSummary) started.getParcelableExtra("Data")).getId());
    }

    private static OrderSummary order(String id) {
        // Gson builds an OrderSummary with only its id set, which is all the data holder needs
        // here.
        return new com.google.gson.Gson().fromJson("{\"id\":\"" + id + "\"}", OrderSummary.class);
    }
}
