/*
 * Builds and shows a Material Snackbar by hand. It climbs from the given view to a host ViewGroup
 * and inflates one of two content layouts, chosen by two themed attributes. It then sets the
 * message, the optional action and the optional callback. Finally it queues the bar by editing the
 * records of the object from the snackbar package's h_2.b(), inside a block synchronized on that
 * object's field a.
 */
package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import h4.h_2;

import java.util.ArrayList;

public class SnackbarUtils {
    public static void show(View suggestedParent, String message, int duration, String actionText, View.OnClickListener callback, BaseTransientBottomBar.d_2<Snackbar> snackbarBaseCallback) {
        int[] attrs = Snackbar.C;
        ViewGroup selectedParent = null;
        View currParent = suggestedParent;
        // Walks up the parents and stops at the first CoordinatorLayout or at a FrameLayout whose
        // id is android.R.id.content. Any other FrameLayout is kept as a fallback and overwritten
        // by each higher one, so with two plain FrameLayouts and no content frame the outer one
        // wins. The loop ends once a parent is not a View.
        while (true) {
            if (currParent instanceof CoordinatorLayout) {
                selectedParent = (ViewGroup) currParent;
                break;
            }
            if (currParent instanceof FrameLayout) {
                if (currParent.getId() == android.R.id.content) {
                    selectedParent = (ViewGroup) currParent;
                    break;
                } else {
                    selectedParent = (ViewGroup) currParent;
                }
            }
            if (currParent != null) {
                ViewParent parent = currParent.getParent();
                currParent = parent instanceof View ? (View) parent : null;
            }
            if (currParent == null) break;
        }

        // A null suggestedParent, or a chain with no CoordinatorLayout or FrameLayout, leaves
        // selectedParent null and lands here.
        if (selectedParent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        } else {
            Context context = selectedParent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            // Both resource ids default to -1 when the theme lacks the attribute and are copied
            // out before the TypedArray is recycled. The mtrl layout is chosen only when both
            // resolve; otherwise the design layout is used.
            TypedArray tarr = context.obtainStyledAttributes(Snackbar.C);
            int backgroundColor = tarr.getResourceId(0, -1);
            int actionColor = tarr.getResourceId(1, -1);
            tarr.recycle();

            boolean hasColor = backgroundColor != -1 && actionColor != -1;
            SnackbarContentLayout newSnackbar = (SnackbarContentLayout) inflater.inflate(hasColor ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, selectedParent, false);

            Snackbar snackbar = new Snackbar(context, selectedParent, newSnackbar, newSnackbar);

            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(message);

            snackbar.k = duration;
            // The action view is changed only when both actionText and callback are non-null. An
            // empty actionText then hides the button and removes its listener, while a null text
            // or callback leaves the view as inflated.
            if (actionText != null && callback != null) {
                Button actionButton = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
                if (!TextUtils.isEmpty(actionText)) {
                    snackbar.B = true;
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(actionText);
                    actionButton.setOnClickListener(new h_2(snackbar, callback));
                } else {
                    actionButton.setVisibility(View.GONE);
                    actionButton.setOnClickListener(null);
                    snackbar.B = false;
                }
            }
            if (snackbarBaseCallback != null) {
                if (snackbar.r == null) {
                    snackbar.r = new ArrayList();
                }
                snackbar.r.add(snackbarBaseCallback);
            }

            com.google.android.material.snackbar.h_2 snackbarManager = com.google.android.material.snackbar.h_2.b();
            int duration1 = snackbar.g();
            BaseTransientBottomBar$c callback1 = snackbar.t;
            synchronized (snackbarManager.a) {
                // When c(callback1) returns true, the current record keeps its place. Its b gets
                // the new value, handler messages posted with that record as token are removed,
                // and f is called on it.
                if (snackbarManager.c(callback1)) {
                    com.google.android.material.snackbar.h_2.c_2 current = snackbarManager.c;
                    current.b = duration1;
                    snackbarManager.b.removeCallbacksAndMessages(current);
                    snackbarManager.f(snackbarManager.c);
                } else {
                    com.google.android.material.snackbar.h_2.c_2 next = snackbarManager.d;
                    // The pending record d is reused only if it exists and its a still returns
                    // this same callback. Otherwise d is replaced by a fresh record, so any other
                    // pending record is dropped.
                    boolean isNext = next != null && callback1 != null && next.a.get() == callback1;

                    if (isNext) {
                        snackbarManager.d.b = duration1;
                    } else {
                        snackbarManager.d = new com.google.android.material.snackbar.h_2.c_2(duration1, callback1);
                    }

                    com.google.android.material.snackbar.h_2.c_2 current = snackbarManager.c;
                    // The pending record is promoted when there is no current record or when
                    // a(current, 4) returns false. Promotion clears d, and if the promoted
                    // record's a returns null, c is reset to null so nothing stays current.
                    if (current == null || !snackbarManager.a(current, 4)) {
                        snackbarManager.c = null;
                        com.google.android.material.snackbar.h_2.c_2 nextRecord = snackbarManager.d;
                        if (nextRecord != null) {
                            snackbarManager.c = nextRecord;
                            snackbarManager.d = null;
                            com.google.android.material.snackbar.h_2.b_2 nextCallback = nextRecord.a.get();
                            if (nextCallback != null) {
                                nextCallback.a();
                            } else {
                                snackbarManager.c = null;
                            }
                        }
                    }
                }
            }
        }
    }
}
