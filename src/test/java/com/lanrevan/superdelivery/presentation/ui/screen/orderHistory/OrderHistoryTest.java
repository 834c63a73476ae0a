/*
 * Checks the order history screen, reached from the Orders tab's calendar icon. Before any date is
 * picked it shows the empty state. A picked day with deliveries lists them with their count and a
 * rating dialog, and a day without deliveries goes back to the empty state. Dates go in through
 * the real DatePickerDialog, so the screen's own date callback and reload run as they would on a
 * device.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.lanrevan.superdelivery.presentation.ui.screen.TabsJobTest;
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.DeliveredOrderItemView;
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.StatisticsAndOngoingOrderView;
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.sub.StatisticsInfoDialogFragment;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job: order history (pick a date; that day's delivered orders; a day without any shows the empty state). */
public class OrderHistoryTest extends TabsJobTest {

    /** Picks the day in the screen's date picker as a finger would, then OK. */
    private void pick(OrderHistoryView view, LocalDate day) {
        click(find(view, OrderHistoryView.CalendarView.class));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue("no date picker", picker.isShowing());
        // DatePicker months run 0..11, hence getMonthValue() - 1: month 3 goes in as 2.
        picker.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK click posts its callback, and idling the main looper delivers the date to the
        // screen before the caller starts polling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedDateShowsThatDaysOrdersAndADayWithoutNone() throws Exception {
        openTabs();
        click(icon(tab("Orders", StatisticsAndOngoingOrderView.class), "Calendar"));
        assertTrue("no order history", waitFor(() -> shows(activity, OrderHistoryFragment.class), 10_000));
        OrderHistoryView view = (OrderHistoryView) shown(activity).requireView();
        assertTrue("no empty state before a date", find(view, OrderHistoryView.EmptyView.class) != null);

        // The day is relative to the clock so that it matches the seed's delivery of the day
        // before, D-455.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pick(view, yesterday);
        assertTrue("no orders of the day", waitFor(() -> find(view, DeliveredOrderItemView.class) != null, 10_000));
        // The calendar label is not zero-padded, so month 3, day 7 reads year/3/7.
        String shown = yesterday.getYear() + "/" + yesterday.getMonthValue() + "/" + yesterday.getDayOfMonth();
        assertEquals(List.of(shown), texts(find(view, OrderHistoryView.CalendarView.class)));
        List<String> day = texts(find(view, DeliveredOrderItemView.class));
        // Only the first two texts are pinned: the day's order count and its single order code.
        assertEquals(List.of("1 Orders", "D-455"), day.subList(0, 2));
        assertNull(find(view, OrderHistoryView.EmptyView.class));
        click(find(view, DeliveredOrderItemView.class));
        assertTrue("no rating dialog", waitFor(() -> fragment(StatisticsInfoDialogFragment.class) != null, 5_000));
        // The single order on that day arrives as rating 1 in the dialog's arguments. dismissNow
        // removes the dialog at once, so it does not cover the next pick.
        assertEquals(1, fragment(StatisticsInfoDialogFragment.class).requireArguments().getInt("rating"));
        fragment(StatisticsInfoDialogFragment.class).dismissNow();

        // Five days back has no seeded delivery, so the list must clear and show the empty state
        // again.
        pick(view, LocalDate.now().minusDays(5));
        assertTrue("a day without orders still shows some", waitFor(() -> find(view, OrderHistoryView.EmptyView.class) != null
                && find(view, DeliveredOrderItemView.class) == null, 10_000));
    }
}
