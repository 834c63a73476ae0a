/*
 * Supplies ViewPager2 with fragments held in the order they were added; the page count and each
 * page come straight from that list, so fragments must be added before the pager reads them.
 */
package com.lanrevan.superdelivery.presentation.ui.common.viewpager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class NavigatorViewPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> list = new ArrayList<>();

    public NavigatorViewPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    public final void addFragment(Fragment fragment) {
        list.add(fragment);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Position must lie in 0 to size minus one, or get throws.
        return list.get(position);
    }
}
