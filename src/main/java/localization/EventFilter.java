package localization;

import common.AppState;

import control.Handle;

import enums.EnumOrdinals;

import functions.Condition;

import io.sentry.f1_2;
import io.sentry.g1_2;

import realtime.RealtimeEvent;

import tracing.TracedTask;

/**
 * kind selects the rule. 0 expects a LocalizationManager payload and Long ticks; any other value
 * expects a String identifier and RealtimeEvent items.
 */
public final class EventFilter implements Condition, g1_2
{
    public final int kind;
    public final Object payload;

    @Override
    public final void b(f1_2 scope) {
        // The payload must be a TracedTask here, or the cast throws.
        TracedTask task = (TracedTask)this.payload;
        // clear the scope's transaction only while it still belongs to this task
        synchronized (scope.n) {
            if (scope.b == task.transaction) {
                scope.a();
            }
            return;
        }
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
            Handle fetch = manager.fetchSubscription;
            // The app must also be active, so no fetch starts while it is inactive.
            return (fetch == null || fetch.isReleased()) && AppState.INSTANCE.isActive();
        }

        default: {
            final String s = (String)this.payload;
            RealtimeEvent event = (RealtimeEvent)object;
            // Ordinals 1, 2 and 3 each keep the identifier in a different field; any other kind
            // never matches.
            n = EnumOrdinals.ordinal(event.kind);
            if (n == 1) {
                return event.resource.identifier.equals(s);
            }
            if (n == 2) {
                return event.update.resource.identifier.equals(s);
            }
            if (n == 3) {
                return event.removal.resourceId.equals(s);
            }
            return matches;
        }
    }
    }

    public EventFilter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
