/*
 * Adapts a Kotlin function to an RxJava Consumer: each accepted item goes, with the stored action,
 * to TabBarView.invokeCallback.
 */
package com.lanrevan.superdelivery.presentation.component;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class TabBarConsumer implements Consumer<Object> {
    public final Function1 action;

    public TabBarConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        TabBarView.invokeCallback(this.action, obj);
    }
}
