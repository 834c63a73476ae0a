/*
 * Handles a broadcast by passing its Intent to a MyHelper created on first use; the Context is not
 * passed on.
 */
package com.lanrevan.superdelivery.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class RejectOrderReceiver extends BroadcastReceiver {
    /**
     * Created lazily on the first broadcast and kept per receiver object.
     */
    private final Lazy<MyHelper> helperLazy = LazyKt.lazy(() -> new MyHelper());

    @Override
    public void onReceive(Context context, Intent intent) {
        getHelper().onReceive(intent);
    }

    private final MyHelper getHelper() {
        return this.helperLazy.getValue();
    }
}
