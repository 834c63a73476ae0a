/*
 * Zero-argument callback that scrolls the list's RecyclerView back to its first item.
 * OrderListView.ListView creates it and passes it to its OrderAdapter. It reads the recyclerView
 * field at each call, so it sees whatever that field holds at that moment.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderList;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ScrollToTopAction extends Lambda implements Function0 {
    private final OrderListView.ListView listView;

    public ScrollToTopAction(OrderListView.ListView listView) {
        super(0);
        this.listView = listView;
    }

    @Override
    public Object invoke() {
        scrollToTop();
        return Unit.INSTANCE;
    }

    public final void scrollToTop() {
        RecyclerView recyclerview = this.listView.recyclerView;
        // ListView builds this action before it assigns recyclerView, so a call made during that
        // constructor would reach this branch and throw.
        if (recyclerview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerview.scrollToPosition(0);
    }
}
