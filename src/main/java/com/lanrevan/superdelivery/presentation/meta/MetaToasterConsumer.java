package com.lanrevan.superdelivery.presentation.meta;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each accepted item to the held function.
 */
public final class MetaToasterConsumer implements Consumer<Object> {
    public final Object function;

    public MetaToasterConsumer(Object function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // function is typed Object, so one that is not a Function1 fails only here, with
        // ClassCastException.
        MetaToaster.forwardToSubscriber((Function1) function, obj);
    }
}
