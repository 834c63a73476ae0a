package com.lanrevan.superdelivery.presentation.paging;

import static org.junit.Assert.assertEquals;

import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.core.entity.RiderStatus;
import com.lanrevan.superdelivery.data.network.model.dao.AcceptOrderDAO;
import com.lanrevan.superdelivery.data.network.model.dao.LocationDataDAO;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingState;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;

/**
 * Job "order offers, live over the hub and by polling": the paging manager inside LocationService, against the
 * server stand-in's REST API and SignalR hub.
 */
public class OrderFeedTest extends AppTest {

    @Test
    public void hubEventsAndPollingChangeTheList() throws Exception {
        OrderRig rig = new OrderRig().signIn().checkedIn();
        PagingManager paging = KoinJavaComponent.get(PagingManager.class);

        // Checked in: the socket connects, the pending orders are polled and, after the gap, announced.
        rig.until("the polled list", () -> OrderRig.ids(paging.getDataFlow().getValue()).equals("o-502,o-501"), 30000);
        rig.until("the polled orders' notifications", () -> rig.notification("D-501") != null && rig.notification("D-502") != null, 20000);
        assertEquals(PagingState.Connected.INSTANCE, paging.getPagingState().getValue());

        // OrderStarted: a new offer is listed and announced at once.
        String offered = server.command("offer").substring("offered ".length());
        rig.until("the offer", () -> OrderRig.ids(paging.getDataFlow().getValue()).equals(offered + ",o-502,o-501")
                && rig.notification("D-" + offered.substring(2)) != null, 20000);

        // RiderStatusChanged to Busy (still active): the feed goes on, the list is kept.
        RiderStatusManager riders = KoinJavaComponent.get(RiderStatusManager.class);
        server.command("status 1001 Busy");
        rig.until("the rider busy", () -> riders.getRiderStatus().getValue().getRiderStatus() == RiderStatus.Busy
                && paging.getPagingState().getValue() == PagingState.Connected.INSTANCE, 20000);
        rig.run(2000);
        assertEquals(offered + ",o-502,o-501", OrderRig.ids(paging.getDataFlow().getValue()));

        // RiderAccepted (the accepting rider stays Busy, nothing is polled again) takes the order off the list.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> KoinJavaComponent.<UserRepository>get(UserRepository.class)
                .acceptOrder(offered, new AcceptOrderDAO(new LocationDataDAO(29.3339, 48.0763), null), c));
        rig.until("the accepted order to leave", () -> OrderRig.ids(paging.getDataFlow().getValue()).equals("o-502,o-501"), 20000);

        // RiderStatusChanged to an inactive status empties the list and stops the feed.
        server.command("status 1001 Unavailable");
        rig.until("the feed to stop", () -> paging.getDataFlow().getValue().isEmpty()
                && paging.getPagingState().getValue() == PagingState.Stop.INSTANCE, 20000);
    }
}
