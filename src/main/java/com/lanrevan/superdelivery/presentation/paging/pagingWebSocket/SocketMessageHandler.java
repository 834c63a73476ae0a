package com.lanrevan.superdelivery.presentation.paging.pagingWebSocket;

import android.app.Activity;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.microsoft.signalr.Action1;

import io.sentry.TransactionFinishedCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.ITransaction;

// Shared callback: serves both as a SignalR message handler and as a Sentry callback,
// depending on which pair of captured values it was created with.
public final class SocketMessageHandler implements Action1, TransactionFinishedCallback {
    /**
     * Its type depends on the callback: the Sentry integration for execute, the scope for invoke.
     */
    public final Object first;

    /**
     * An Activity for execute, a WebSocketConnectionImpl for invoke.
     */
    public final Object second;

    /**
     * Throws ClassCastException if this object was built with the socket pair.
     */
    @Override
    public final void execute(ITransaction transaction) {
        ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration) first;
        Activity activity = (Activity) second;
        // The integration's frames tracker (metrics for transaction.getEventId()) is private to Sentry.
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
        WebSocketConnectionImpl.onSocketMessage((LifecycleCoroutineScope) first, (WebSocketConnectionImpl) second, (String) message);
    }
}
