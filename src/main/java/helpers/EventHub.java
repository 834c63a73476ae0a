package helpers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import common.AppState;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The activity lifecycle of the app as a stream of events, and the feed of common.AppState.
 * LanrevanUtilsConfig.configure registers it with the Application.
 */
public final class EventHub implements Application.ActivityLifecycleCallbacks {
    public static final EventHub instance = new EventHub();

    /**
     * Emits on the main thread; a new subscriber first gets the latest event, so that the update
     * check finds the activity that is in front at its tick.
     */
    public final BehaviorSubject<ActivityEvent> events = BehaviorSubject.create();

    private Context registered;

    private EventHub() {
    }

    /** Registers the callbacks once per Application; later calls, and calls without a context, do nothing. */
    public synchronized void register(Context context) {
        if (context == null || registered == context.getApplicationContext()) return;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        registered = context.getApplicationContext();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        events.onNext(new ActivityEvent(ActivityEvent.CREATED, activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppState.INSTANCE.activityStarted();
        events.onNext(new ActivityEvent(ActivityEvent.STARTED, activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        events.onNext(new ActivityEvent(ActivityEvent.RESUMED, activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        events.onNext(new ActivityEvent(ActivityEvent.PAUSED, activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppState.INSTANCE.activityStopped();
        events.onNext(new ActivityEvent(ActivityEvent.STOPPED, activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        events.onNext(new ActivityEvent(ActivityEvent.DESTROYED, activity));
    }

    /** One lifecycle step of one activity. */
    public static final class ActivityEvent {
        public static final int CREATED = 0, STARTED = 1, RESUMED = 2, PAUSED = 3, STOPPED = 4, DESTROYED = 5;

        public final int type;
        public final Activity activity;

        public ActivityEvent(int type, Activity activity) {
            this.type = type;
            this.activity = activity;
        }
    }
}
