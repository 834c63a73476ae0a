package com.lanrevan.superdelivery.presentation.meta;

import e7.c_2;

import n9.l_2;

/**
 * Forwards each accepted item to the held function.
 */
public final class MetaToasterConsumer implements c_2 {
    public final Object function;

    public MetaToasterConsumer(Object function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // function is typed Object, so one that is not an l_2 fails only here, with
        // ClassCastException.
        MetaToaster.forwardToSubscriber((l_2) function, obj);
    }
}
