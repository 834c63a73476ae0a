/*
 * Checks the Statistics screen, reached from the Profile tab's Box-Tick icon. It covers the gauge
 * value for today's seeded deliveries, the rating title with its coloured band name, and one card
 * per order. The second test builds a StatisticsView directly and feeds setData a fixed
 * SectionStructure. It traces how the day's count maps onto the gauge and which title is picked
 * for each layout direction.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lanrevan.superdelivery.core.entity.DeliveredOrder;
import com.lanrevan.superdelivery.core.entity.SectionStructure;
import com.lanrevan.superdelivery.core.entity.Statistics;
import com.lanrevan.superdelivery.presentation.ui.screen.TabsJobTest;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.ProfileView;
import com.lanrevan.superdelivery.presentation.ui.screen.statistics.sub.GaugeView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Job: Statistics (today's performance gauge, rating title, one card per order delivered today). */
public class StatisticsTest extends TabsJobTest {

    @Test
    public void showsTodaysGaugeRatingTitleAndOneCardPerOrder() throws Exception {
        openTabs();
        click(icon(tab("Profile", ProfileView.class), "Box-Tick"));
        assertTrue("no statistics", waitFor(() -> shows(activity, StatisticsFragment.class)
                && find(root(), StatisticsView.DeliveredOrderItem.class) != null, 20_000));
        StatisticsView view = (StatisticsView) shown(activity).requireView();
        // seed: 2 delivered today; below "meets expectations" (6): 2 * 50 / (3 + 3) on the 0..100 gauge
        assertEquals(16, find(view, GaugeView.class).getValue());
        List<String> texts = texts(view);
        // Order matters here: gauge label, count, caption, title, and then the order codes in card
        // order.
        assertEquals(List.of("Performance", "2", "Orders for today", "Your today performance: Unsatisfactory", "D-480", "D-486"), texts);
        TextView title = findAll(view, TextView.class).stream()
                .filter(t -> t.getText().toString().endsWith("Unsatisfactory")).findFirst().get();
        // Only the band name is coloured, so exactly one span is expected.
        ForegroundColorSpan[] spans = ((Spanned) title.getText()).getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("the band's colour on its title", 0xFFE53935, spans[0].getForegroundColor());
        // In "Your today performance: Unsatisfactory" the prefix is 24 characters long, so the
        // span must start at 24.
        assertEquals(title.length() - "Unsatisfactory".length(), ((Spanned) title.getText()).getSpanStart(spans[0]));
        assertEquals(2, findAll(view, StatisticsView.DeliveredOrderItem.class).size());
    }

    /** The gauge's sections: none, below and at "meets expectations", and from "outstanding" on; the title by direction. */
    @Test
    public void gaugeMapsTheDayCountOnItsSections() throws Exception {
        englishChosen();
        StatisticsView view = new StatisticsView(app, () -> kotlin.Unit.INSTANCE);
        GaugeView gauge = find(view, GaugeView.class);
        // Each pair is a count and its expected gauge value. Below 6 the value is count * 50 / 6
        // truncated, so 5 gives 250 / 6 = 41. A count of 6 sits at 50, 9 gives 66, and from 12 on
        // the value stays at 100, as 20 shows.
        int[][] countToValue = {{0, 0}, {2, 16}, {5, 41}, {6, 50}, {9, 66}, {12, 100}, {20, 100}};
        for (int[] c : countToValue) {
            List<DeliveredOrder> orders = new ArrayList<>();
            for (int i = 0; i < c[0]; i++) orders.add(new DeliveredOrder("D-" + i));
            // The sections are the same every round; only the count and a matching number of
            // orders change.
            view.setData(new Statistics(new SectionStructure(3, 3, 6, 6, 12), c[0], "Title", "عنوان", "#2E7D32", orders), false);
            waitFor(() -> false, 1_000); // the needle's animation
            assertEquals("count " + c[0], c[1], gauge.getValue());
        }
        // Passing true selects right to left, so the title takes the Arabic text of the pair.
        view.setData(new Statistics(new SectionStructure(3, 3, 6, 6, 12), 1, "Title", "عنوان", "#2E7D32", List.of()), true);
        assertTrue("right-to-left shows the Arabic title", texts(view).contains("Your today performance: عنوان"));
    }
}
