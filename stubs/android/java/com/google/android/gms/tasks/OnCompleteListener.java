/*
 * Stand-in for Google Play services' OnCompleteListener (the Play services app is not on a Robolectric device):
 * called once a Task has finished, successfully or not.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
