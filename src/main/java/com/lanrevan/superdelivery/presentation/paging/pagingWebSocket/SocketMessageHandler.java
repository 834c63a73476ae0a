package com.lanrevan.superdelivery.presentation.paging.pagingWebSocket;

import android.app.Activity;

import androidx.lifecycle.q_2;

import com.microsoft.signalr.Action1;

import io.sentry.a3_2;
import io.sentry.android.core.d_2;
import io.sentry.f0_2;

// Shared callback: serves both as a SignalR message handler and as a Sentry callback,
// depending on which pair of captured values it was created with.
public final class SocketMessageHandler implements Action1, a3_2 {
    /**
     * Its type depends on the callback: d_2 for a, q_2 for invoke.
     */
    public final Object first;

    /**
     * An Activity for a, a WebSocketConnectionImpl for invoke.
     */
    public final Object second;

    /**
     * Throws ClassCastException if this object was built with the socket pair.
     */
    @Override
    public final void a(f0_2 transaction) {
        d_2 integration = (d_2) first;
        Activity activity = (Activity) second;
        integration.y.b(activity, transaction.e());
    }

    public SocketMessageHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Throws ClassCastException if built with the a pair, or if the message is not a String.
     */
    @Override
    public final void invoke(Object message) {
        WebSocketConnectionImpl.onSocketMessage((q_2) first, (WebSocketConnectionImpl) second, (String) message);
    }
}
