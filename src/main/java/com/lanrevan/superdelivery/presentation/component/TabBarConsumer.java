package com.lanrevan.superdelivery.presentation.component;

import e7.c_2;

import n9.Function1;

public final class TabBarConsumer implements c_2 {
    public final Function1 action;

    public TabBarConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        // Hands every accepted value to the stored action through TabBarView.
        TabBarView.invokeCallback(this.action, obj);
    }
}
