package com.lanrevan.superdelivery.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ba.l_2;

import kotlin.Lazy;

public final class RejectOrderReceiver extends BroadcastReceiver {
    /**
     * Each receiver object holds its own Lazy wrapping a new MyHelper supplier.
     */
    private final Lazy<MyHelper> helperLazy = l_2.j(() -> new MyHelper());

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the intent is forwarded; the context argument is not used.
        getHelper().onReceive(intent);
    }

    private final MyHelper getHelper() {
        return this.helperLazy.getValue();
    }
}
