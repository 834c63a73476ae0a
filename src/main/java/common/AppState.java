package common;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Whether the app is in the foreground: at least one activity is started. helpers.EventHub feeds
 * it from the activity lifecycle callbacks.
 */
public final class AppState {
    public static final AppState INSTANCE = new AppState();
    public static final AppState current = INSTANCE;

    private final AtomicInteger startedActivities = new AtomicInteger();

    private AppState() {
    }

    public boolean isActive() {
        return startedActivities.get() > 0;
    }

    public void activityStarted() {
        startedActivities.incrementAndGet();
    }

    /** Never below zero: a stop whose start came before the tracker was registered is ignored. */
    public void activityStopped() {
        startedActivities.updateAndGet(n -> Math.max(0, n - 1));
    }
}
