/*
 * A Paginator whose load runs a supplied callback. It also holds a cursor and a hasNext flag,
 * which invalidate returns to their starting values.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub;

import java.util.List;

public final class OrderPaginator implements Paginator<List<? extends Object>> {
    private final Integer initialKey;
    private final OrderPaginatorInterface function;
    private Integer cursor;
    private boolean hasNext;

    public OrderPaginator(Integer num, OrderPaginatorInterface orderPaginatorInterface) {
        this.initialKey = num;
        this.function = orderPaginatorInterface;
        this.cursor = this.initialKey;
        this.hasNext = true;
    }

    @Override
    public void invalidate() {
        // Resets to the key passed at construction. Nothing rejects null for this boxed Integer.
        this.cursor = this.initialKey;
        this.hasNext = true;
    }

    @Override
    public void load() {
        // Runs the callback on every call and discards its return value.
        this.function.invoke();
    }

    @Override
    public void nextKey(List<? extends Object> list) {
    }
}
