package com.lanrevan.superdelivery.presentation.component;

import kotlin.jvm.functions.Function1;

/**
 * Tab bar support: relays a value emitted for the tab bar to the action registered for it.
 */
public final class TabBarView {

    private TabBarView() {
    }

    /**
     * Called by TabBarConsumer for every value it accepts.
     */
    @SuppressWarnings("unchecked")
    public static void invokeCallback(Function1 action, Object value) {
        action.invoke(value);
    }
}
