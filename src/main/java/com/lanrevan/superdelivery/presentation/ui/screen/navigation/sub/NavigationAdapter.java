/*
 * Wires a three-page ViewPager2 to a TabLayout to form a navigation bar. Pages 0, 1 and 2 hold the
 * statistics-and-ongoing-order, home and profile fragments, and each tab shows a NavigationItem of
 * the matching type. Build.build creates the adapter, sets it on the pager, attaches the tab
 * mediators, registers a page callback and returns the adapter. A position-keyed map of
 * NavigationItems, filled as tabs are configured, is shared by the tab click listeners and the
 * page callback, so both can mark one item SELECTED and the rest UNSELECTED. Positions outside 0
 * to 2 throw IllegalStateException in both the fragment factory and the tab configurator.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.navigation.sub;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanrevan.superdelivery.presentation.ui.screen.home.HomeFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.ProfileFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.StatisticsAndOngoingOrderFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.HashMap;
import java.util.Map;

/**
 * FragmentStateAdapter ties the page fragments to the hosting fragment passed in and asks
 * createFragment for each page on demand.
 */
public final class NavigationAdapter extends FragmentStateAdapter {
    /**
     * Shared builder instance; Build's constructor is private, so this field is how callers reach
     * build.
     */
    public static final Build Build = new Build();

    public NavigationAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    public static final class Build {
        // Uses the tab's position as its text.
        private static final void configureTab(TabLayout.Tab tab, int position) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            String text = String.valueOf(position);
            tab.setText(text);
        }

        /**
         * The fragment must be attached to a context, because tab configuration calls
         * requireContext, which throws otherwise.
         */
        public final NavigationAdapter build(Fragment fragment, ViewPager2 viewPager, TabLayout tabLayout) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(viewPager, "viewPager");
            Intrinsics.checkNotNullParameter(tabLayout, "tabLayout");
            NavigationAdapter adapter = new NavigationAdapter(fragment);
            viewPager.setAdapter(adapter);
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> configureTab(tab, position)).attach();

            // Filled by the tab configurator below and read by the click listeners and the page
            // callback. Keying by position means reconfiguring a tab replaces its entry rather
            // than adding another.
            HashMap<Integer, NavigationItem> tabs = new HashMap<>();
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                Intrinsics.checkNotNullParameter(tabs, "$tabs");
                Intrinsics.checkNotNullParameter(viewPager, "$viewPager");
                Intrinsics.checkNotNullParameter(tab, "tab");

                // A mutable box, so the click listener lambda created below can read the item
                // assigned in the branches.
                ObjectRef navigationItem = new ObjectRef();
                if (position == 0) {
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "fragment.requireContext()");
                    navigationItem.element = new NavigationItem(context, NavigationItem.Type.ORDER);
                } else if (position == 1) {
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "fragment.requireContext()");
                    // Home alone is built SELECTED; the other items use the two-argument
                    // constructor, which defaults to UNSELECTED.
                    navigationItem.element = new NavigationItem(context, NavigationItem.Type.HOME, NavigationItem.Mode.SELECTED);
                } else {
                    if (position != 2) {
                        throw new IllegalStateException("not valid position");
                    }
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "fragment.requireContext()");
                    navigationItem.element = new NavigationItem(context, NavigationItem.Type.PROFILE);
                }

                View.OnClickListener clickListener = view -> {
                    Intrinsics.checkNotNullParameter(tabs, "$tabs");
                    Intrinsics.checkNotNullParameter(navigationItem, "$navigationItem");
                    Intrinsics.checkNotNullParameter(viewPager, "$viewPager");

                    // Clears every item registered so far before selecting this one, so the tapped
                    // item is the only SELECTED entry in the map.
                    for (Map.Entry<Integer, NavigationItem> entry : tabs.entrySet()) {
                        entry.getValue().setMode(NavigationItem.Mode.UNSELECTED);
                    }
                    ((NavigationItem) navigationItem.element).setMode(NavigationItem.Mode.SELECTED);
                    // Passing false switches pages without a smooth scroll. When the page changes,
                    // the callback below applies the same selection again.
                    viewPager.setCurrentItem(position, false);
                };
                ((NavigationItem) navigationItem.element).setOnClickListener(clickListener);
                // Stored under its position so the page callback can find it from the selected
                // page index.
                tabs.put(position, (NavigationItem) navigationItem.element);
                tab.setCustomView((NavigationItem) navigationItem.element);

            }).attach();
            // Keeps the tab items in step with swipes. For example, swiping to page 2 sets all
            // three items UNSELECTED, then sets the profile item SELECTED.
            ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    for (Map.Entry<Integer, NavigationItem> it : tabs.entrySet()) {
                        NavigationItem navigationItem = it.getValue();
                        navigationItem.setMode(NavigationItem.Mode.UNSELECTED);
                    }
                    // Returns null if no tab has been configured for this position yet; in that
                    // case every item stays UNSELECTED.
                    NavigationItem navigationItem = tabs.get(position);
                    if (navigationItem != null) {
                        navigationItem.setMode(NavigationItem.Mode.SELECTED);
                    }
                }
            };
            viewPager.registerOnPageChangeCallback(callback);
            return adapter;
        }

        private Build() {
        }
    }

    /**
     * Returns a new fragment on each call: 0 is statistics and ongoing orders, 1 is home, 2 is
     * profile. This order must match the tab types assigned in build.
     */
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return StatisticsAndOngoingOrderFragment.Companion.newInstance();
        }
        if (position == 1) {
            return HomeFragment.Companion.newInstance();
        }
        if (position != 2) {
            throw new IllegalStateException("not valid position");
        }
        return ProfileFragment.Companion.newInstance();
    }

    @Override
    public int getItemCount() {
        // Fixed page count, which limits the positions given to createFragment and to the tab
        // configurator to 0 through 2.
        return 3;
    }
}
