package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub;

import functions.Action;

/**
 * Callback run by OrderPaginator.load(). The returned Object is discarded there.
 */
public interface OrderPaginatorInterface extends Action {
    @Override
    Object invoke();
}
