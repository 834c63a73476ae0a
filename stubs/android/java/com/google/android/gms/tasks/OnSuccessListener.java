/*
 * Stand-in for Google Play services' OnSuccessListener (the Play services app is not on a Robolectric device):
 * called with a Task's result when it succeeded.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
