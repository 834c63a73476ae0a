/*
 * Zero-argument Kotlin function whose invoke does nothing and returns Unit; OrderListView stores
 * its shared INSTANCE as the create-order listener until another one is set.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeNoOp();
        return Unit.INSTANCE;
    }

    public final void invokeNoOp() {
    }
}
