package mappers;

import android.content.Context;

import helpers.EventHub.ActivityEvent;

import io.reactivex.rxjava3.functions.Function;

/**
 * An activity event to the Context it offers for a dialog: the activity when it has just resumed,
 * else the application context (which helpers.EventFilter(0) then drops).
 */
public final class EventMapper implements Function<ActivityEvent, Context> {

    @Override
    public Context apply(ActivityEvent event) {
        return event.type == ActivityEvent.RESUMED ? event.activity : event.activity.getApplicationContext();
    }
}
