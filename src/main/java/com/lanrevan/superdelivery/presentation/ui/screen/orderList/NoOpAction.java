package com.lanrevan.superdelivery.presentation.ui.screen.orderList;

import runtime.Unit;
import functions.Action;
import internal.FunctionBase;

/**
 * Default create order listener, so the getter never returns null.
 */
final class NoOpAction extends FunctionBase implements Action {
    /**
     * Stateless, so one shared instance serves every view.
     */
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
