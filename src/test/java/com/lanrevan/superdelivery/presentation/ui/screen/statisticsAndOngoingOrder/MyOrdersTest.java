/*
 * Drives the My Orders list on the Orders tab against seeded server data. myOrders() opens the tab
 * and waits for the first page. accept() has the rider take an order through the app's own
 * UserRepository and then refreshes PagingManager's active orders, so the list changes with no tap
 * on an Accept button. The tests cover the today card and the delivered days with their rating
 * dialog, and the warning at three ongoing orders. They also cover the limit at five, where
 * creating orders is turned off, opening an ongoing order, and loading a second page of delivered
 * days by scrolling.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevan.superdelivery.data.network.model.Result;
import com.lanrevan.superdelivery.data.network.model.dao.AcceptOrderDAO;
import com.lanrevan.superdelivery.data.network.model.dao.LocationDataDAO;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.ui.screen.TabsJobTest;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.DeliveredOrderItemView;
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.ErrorView;
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.OnGoingOrderItemView;
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.OrderTitleTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.TodayStatisticsView;
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.WarningView;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub.CreateOrderView;
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.sub.StatisticsInfoDialogFragment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/** Job: My Orders (today card, ongoing orders, delivered days with their rating dialog, limit banners, paging). */
public class MyOrdersTest extends TabsJobTest {
    /**
     * This zero-padded day appears in the delivered-day headers: month 3, day 7 reads year/03/07.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    private StatisticsAndOngoingOrderView myOrders() throws InterruptedException {
        openTabs();
        StatisticsAndOngoingOrderView view = tab("Orders", StatisticsAndOngoingOrderView.class);
        // the list starts from an empty history: wait for the first page's delivered days
        assertTrue("no today card and days", waitFor(() -> find(view, TodayStatisticsView.class) != null
                && find(view, DeliveredOrderItemView.class) != null, 20_000));
        return view;
    }

    /** The rider accepts the order as the offer's Accept does: the app's repository, then its active orders refreshed. */
    private static void accept(String orderId) throws InterruptedException {
        // runBlocking, given the lambda's continuation, runs the suspending acceptOrder from Java.
        // The location is fixed and the second AcceptOrderDAO argument is null.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> koin(UserRepository.class)
                .acceptOrder(orderId, new AcceptOrderDAO(new LocationDataDAO(29.3339, 48.0763), null), continuation));
        // Data and Empty both count as success; any other result fails the test, and the message
        // includes the result's text.
        assertTrue("accept " + orderId + ": " + result, result instanceof Result.Data || result instanceof Result.Empty);
        // Refreshes the active orders so that the ongoing section shows the accept when the test
        // polls.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                koin(PagingManager.class).updateActiveOrders(continuation));
    }

    @Test
    public void todayCardAndDeliveredDaysOpeningTheirRating() throws Exception {
        StatisticsAndOngoingOrderView view = myOrders();
        // seed: D-480 and D-486 delivered today, D-455 yesterday; 1 fils an order, bonus steps 4 / 8 / 12
        assertEquals(List.of("Today orders: ", "2", "Your wallet: ", "2", "Deliver more orders today to reach the next bonus.",
                "4", "8", "12", "2 Fils extra", "5 Fils extra", "10 Fils extra"), texts(find(view, TodayStatisticsView.class)));
        // There is one header per delivered day: today and yesterday from the seed.
        List<DeliveredOrderItemView> days = findAll(view, DeliveredOrderItemView.class);
        assertEquals(2, days.size());
        List<String> today = texts(days.get(0)), yesterday = texts(days.get(1));
        assertEquals(LocalDate.now().format(DAY) + " (2 Orders)", today.get(0));
        // The two order codes sit at indices 1 and 3 of the day's texts.
        assertEquals(List.of("D-480", "D-486"), List.of(today.get(1), today.get(3)));
        assertEquals(LocalDate.now().minusDays(1).format(DAY) + " (1 Orders)", yesterday.get(0));
        assertEquals("D-455", yesterday.get(1));

        click(days.get(0));
        assertTrue("no rating dialog", waitFor(() -> fragment(StatisticsInfoDialogFragment.class) != null, 5_000));
        assertEquals("two a day rate one star", 1, fragment(StatisticsInfoDialogFragment.class).requireArguments().getInt("rating"));
    }

    @Test
    public void ongoingOrdersOpenTheActiveOrderAndTheLimitBannersStopCreating() throws Exception {
        // The server marks the rider Available before the accepts below are sent.
        server.command("status 1001 Available");
        StatisticsAndOngoingOrderView view = myOrders();
        accept("o-501");
        accept("o-502");
        // The id of a new offer from the server makes the third ongoing order.
        accept(server.delivery().offerOrder());
        assertTrue("3 ongoing: no warning", waitFor(() -> find(view, WarningView.class) != null, 20_000));
        assertEquals("Picked Up (3 Orders)", texts(find(view, OrderTitleTextView.class)).get(0));
        assertEquals(List.of("You are close to the limit of ongoing orders."), texts(find(view, WarningView.class)));
        CreateOrderView create = find(view, CreateOrderView.class);
        // With three ongoing orders the list only warns, and creating an order is still enabled.
        assertTrue(create.isEnabled());

        accept(server.delivery().offerOrder());
        accept(server.delivery().offerOrder());
        assertTrue("5 ongoing: no limit banner", waitFor(() -> find(view, ErrorView.class) != null, 20_000));
        // At five ongoing orders the error banner takes the warning's place.
        assertNull(find(view, WarningView.class));
        assertEquals(List.of("You reached the limit of ongoing orders."), texts(find(view, ErrorView.class)));
        assertFalse("create order still allowed at the limit", create.isEnabled());
        click(create);
        // After a short pause the tabs must still be showing, so the disabled create button
        // navigated nowhere.
        waitFor(() -> false, 500);
        assertTrue(shows(activity, NavigationFragment.class));

        // The texts are captured before the click because the item's second text must reappear on
        // the active order screen.
        List<String> first = texts(find(view, OnGoingOrderItemView.class));
        click(find(view, OnGoingOrderItemView.class));
        assertTrue("ongoing order did not open", waitFor(() -> shows(activity, ActiveOrderFragment.class), 10_000));
        assertTrue(texts(shown(activity).requireView()).contains(first.get(1)));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Adds eleven delivered days, 2 to 12 days back, on top of the seed's today and yesterday,
        // for 13 days in all.
        for (int days = 2; days <= 12; days++) server.delivery().deliveredDaysAgo("1001", days);
        StatisticsAndOngoingOrderView view = myOrders();
        RecyclerView list = find(view, RecyclerView.class);
        // A first page of 10 days plus the today card gives 11 items.
        assertEquals("the card and a first page of 10 days", 11, list.getAdapter().getItemCount());
        assertTrue("no next page", waitFor(() -> {
            // Scrolling to the last item on each poll lets the list ask for the next page; 14
            // items is the card plus all 13 days.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 14;
        }, 20_000));
        String last = LocalDate.now().minusDays(12).format(DAY) + " (1 Orders)";
        assertTrue("the next page's last day not shown", waitFor(() -> {
            // Position 13 is the last of the 14 items, the day 12 days back, whose header is the
            // last string.
            list.smoothScrollToPosition(13);
            List<DeliveredOrderItemView> days = findAll(view, DeliveredOrderItemView.class);
            return texts(days.get(days.size() - 1)).get(0).equals(last);
        }, 10_000));
    }
}
