package com.lanrevan.LanrevanUtils;

/**
 * Kind 0 expects a LoadingActivity payload. Any other kind does nothing.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public TaskRunnable(int kind, Object payload)
    { this.kind = kind; this.payload = payload; }

    @Override public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                LoadingActivity activity = (LoadingActivity) payload;
                // The success state is shown before resuming, with isNewFetch true because a fetch
                // has just finished.
                activity.switch2Success();
                activity.lanrevanResumeActivity(true);
                break;
            default:
                // Sentry's app-lifecycle watcher that R8 merged in here is not public, so this
                // role does nothing.
                break;
        }
    }
}
