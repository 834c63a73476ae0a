/*
 * Gives each row of the order list 16dp side insets and vertical spacing chosen by the class of
 * the row's view.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import density.DensityUtils;

public final class OrderListItemDecoration extends RecyclerView.ItemDecoration {
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The base call zeroes the rect, so any side not assigned below stays 0.
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.left = DensityUtils.dpToPx(16);
        rect.right = DensityUtils.dpToPx(16);
        // The branches are checked in order and only the first matching type applies. Views of any
        // other type get only the side insets. Two adjacent ongoing orders end up 16dp apart: 8dp
        // at the bottom of one plus 8dp at the top of the next.
        if (view instanceof TodayStatisticsView) {
            rect.top = DensityUtils.dpToPx(24);
            rect.bottom = DensityUtils.dpToPx(16);
        } else if (view instanceof OrderTitleTextView) {
            rect.bottom = DensityUtils.dpToPx(4);
        } else if (view instanceof OnGoingOrderItemView) {
            rect.top = DensityUtils.dpToPx(8);
            rect.bottom = DensityUtils.dpToPx(8);
        } else if (view instanceof DeliveredOrderItemView) {
            rect.top = DensityUtils.dpToPx(16);
        }
    }
}
