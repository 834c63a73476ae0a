/*
 * Contract for a paging source: reset with invalidate, fetch with load, and take the next key from
 * a loaded page through nextKey.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub;

public interface Paginator<Item> {
    void invalidate();

    void load();

    void nextKey(Item item);
}
