/*
 * A zero-argument callback that OrderPaginator.load invokes. Extending Function0 lets it go
 * wherever a Kotlin function of no arguments is expected.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub;

import kotlin.jvm.functions.Function0;

public interface OrderPaginatorInterface extends Function0 {
    @Override
    Object invoke();
}
