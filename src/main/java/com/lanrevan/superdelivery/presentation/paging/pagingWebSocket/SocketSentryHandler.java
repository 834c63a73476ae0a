package com.lanrevan.superdelivery.presentation.paging.pagingWebSocket;

import androidx.lifecycle.q_2;

import com.microsoft.signalr.Action1;

import io.sentry.android.core.d_2;
import io.sentry.f0_2;
import io.sentry.f1_2;
import io.sentry.g1_2;
import io.sentry.j2_2;
import io.sentry.k2_2;

// Shared callback: serves both as a SignalR message handler and as a Sentry scope callback,
// depending on which pair of captured values it was created with.
public final class SocketSentryHandler implements Action1, g1_2 {
    /**
     * Must be a d_2 for b and a q_2 for invoke; a mismatch throws ClassCastException.
     */
    public final Object first;

    public final Object second;

    /**
     * Binds the transaction only if the scope has none yet. The existing transaction is never
     * replaced.
     */
    @Override
    public final void b(f1_2 scope) {
        d_2 integration = (d_2) first;
        f0_2 transaction = (f0_2) second;
        // Holding the lock while checking and setting makes sure only one of two concurrent
        // callers binds.
        synchronized (scope.n) {
            if (scope.b == null) {
                scope.b(transaction);
            } else {
                k2_2 options = integration.q;
                // With no options set, the skipped transaction goes unlogged.
                if (options != null) {
                    options.getLogger()
                            .g(j2_2.DEBUG,
                            "Transaction '%s' won't be bound to the Scope since there's one already in there.",
                            transaction.getName());
                }
            }
        }
    }

    public SocketSentryHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Throws ClassCastException if built with the scope pair, or if the message is not a String.
     */
    @Override
    public final void invoke(Object message) {
        WebSocketConnectionImpl.onSocketEvent((q_2) first, (WebSocketConnectionImpl) second, (String) message);
    }
}
