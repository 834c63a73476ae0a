package com.lanrevan.superdelivery.presentation.paging.pagingWebSocket;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.microsoft.signalr.Action1;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

// Shared callback: serves both as a SignalR message handler and as a Sentry scope callback,
// depending on which pair of captured values it was created with.
public final class SocketSentryHandler implements Action1, ScopeCallback {
    /**
     * Must be the Sentry integration for run and the scope for invoke; a mismatch throws ClassCastException.
     */
    public final Object first;

    public final Object second;

    /**
     * Binds the transaction only if the scope has none yet. The existing transaction is never
     * replaced.
     */
    @Override
    public final void run(Scope scope) {
        ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration) first;
        ITransaction transaction = (ITransaction) second;
        // Holding the lock while checking and setting makes sure only one of two concurrent
        // callers binds.
        synchronized (scope) {
            if (scope.getTransaction() == null) {
                scope.setTransaction(transaction);
            } else {
                SentryOptions options = Sentry.getCurrentHub().getOptions();
                // With no options set, the skipped transaction goes unlogged.
                if (options != null) {
                    options.getLogger()
                            .log(SentryLevel.DEBUG,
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
        WebSocketConnectionImpl.onSocketEvent((LifecycleCoroutineScope) first, (WebSocketConnectionImpl) second, (String) message);
    }
}
