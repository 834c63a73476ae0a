/*
 * Serves as a two-mode stream predicate and as a scope callback, chosen by the kind and payload
 * fixed at construction. With kind 0 the payload is the LocalizationManager, and test gates fetch
 * timer ticks. With any other kind the payload is a resource name, and test matches resource
 * events that carry that name. As a scope callback the payload is a transaction, which is cleared
 * from the scope only while it is still the current one.
 */
package localization;

import common.AppState;

import io.reactivex.rxjava3.disposables.Disposable;

import enums.EnumOrdinals;

import io.reactivex.rxjava3.functions.Predicate;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;

import app.resources.ResourceEvent;

public final class EventFilter implements Predicate, ScopeCallback
{
    public final int kind;
    public final Object payload;

    @Override
    public final void run(Scope scope) {
        // The payload must be the task's transaction here, or the cast throws.
        ITransaction task = (ITransaction)this.payload;
        // clear the scope's transaction only while it still belongs to this task
        scope.withTransaction(transaction -> {
            // This is a reference comparison, so a transaction that later work set on the scope is
            // left in place.
            if (transaction == task) {
                scope.clearTransaction();
            }
            return;
        });
    }

    @Override
    public final boolean test(Object object) {
        boolean matches = false;
        int n;
        switch (this.kind) {
        case 0: {
            // let a timer tick through only while no fetch is running
            LocalizationManager manager = (LocalizationManager)this.payload;
            Long l = (Long)object;
            Disposable fetch = manager.fetchSubscription;
            // A null fetchSubscription (no fetch yet) or a disposed one (LocalizationLogger
            // disposes itself when a fetch ends) counts as idle. Otherwise the tick is dropped, so
            // a new fetch never starts over a running one.
            return (fetch == null || fetch.isDisposed()) && AppState.INSTANCE.isActive();
        }

        default: {
            final String s = (String)this.payload;
            ResourceEvent event = (ResourceEvent)object;
            // Each event kind keeps the name in a different field: the resource, the update's
            // resource, or the removal. Any other ordinal returns false.
            n = EnumOrdinals.ordinal(event.kind);
            if (n == 1) {
                return event.resource.name.equals(s);
            }
            if (n == 2) {
                return event.update.resource.name.equals(s);
            }
            if (n == 3) {
                return event.removal.name.equals(s);
            }
            return matches;
        }
    }
    }

    /**
     * kind chooses the test branch and fixes the payload's expected type. A mismatch fails with a
     * ClassCastException only when test or run is called.
     */
    public EventFilter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
