package helpers;

import android.app.Activity;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Kind 0 (the only one used): lets through a Context that can show a dialog, i.e. an activity that
 * is neither finishing nor destroyed.
 */
public final class EventFilter implements Predicate<Object> {
    public final int kind;

    public EventFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object context) {
        if (!(context instanceof Activity)) return false;
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
