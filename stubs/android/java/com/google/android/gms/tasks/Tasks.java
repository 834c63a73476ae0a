/*
 * Stand-in for Google Play services' Tasks (the Play services app is not on a Robolectric device): finished tasks
 * for the other stand-ins to hand back.
 */
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }
}
