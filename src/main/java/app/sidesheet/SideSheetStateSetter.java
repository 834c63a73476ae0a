/*
 * Command that moves a side sheet behavior to a requested state. With a live sheet view, the
 * change goes through a SideSheetSettleRunnable, which is either run at once or posted to the
 * view. Without a view, the state is handed to s. It returns true whenever no exception is thrown.
 */
package app.sidesheet;

import accessibility.ViewCommand;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import strings.StringUtils;

import viewsupport.ViewAnimator;
import viewsupport.ViewSupport;

public final class SideSheetStateSetter implements ViewCommand {
    public final SideSheetBehavior sideSheet;
    public final int state;

    @Override
    public final boolean applyStateTo(View view) {
        SideSheetBehavior sideSheetBehavior = sideSheet;
        // getClass() only forces a NullPointerException when the behavior is null, before any
        // state check.
        sideSheetBehavior.getClass();
        int targetState = state;
        // States 1 and 2 are refused: state 1 gives a message naming DRAGGING, and state 2 one
        // naming SETTLING.
        if (targetState == 1 || targetState == 2) {
            throw new IllegalArgumentException(StringUtils.join(new StringBuilder("STATE_"), targetState == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Object viewRef = sideSheetBehavior.n;
        if (viewRef != null && ((Reference) viewRef).get() != null) {
            View sheetView = (View) ((Reference) sideSheetBehavior.n).get();
            SideSheetSettleRunnable sideSheetSettleRunnable = new SideSheetSettleRunnable(sideSheetBehavior, targetState);
            ViewParent parent = sheetView.getParent();
            // Settle after the pending layout when the parent is still laying out
            boolean isLayoutRequested;
            // Posting happens only when the parent has a layout pending and LayoutCheck.isLaidOut
            // returns true for the sheet view; every other case settles immediately.
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap<View, ViewAnimator> animators = ViewSupport.animators;
                isLayoutRequested = ViewSupport.LayoutCheck.isLaidOut(sheetView);
            } else {
                isLayoutRequested = false;
            }
            if (isLayoutRequested) {
                sheetView.post(sideSheetSettleRunnable);
            } else {
                sideSheetSettleRunnable.run();
            }
        } else {
            sideSheetBehavior.s(targetState);
        }
        return true;
    }

    public SideSheetStateSetter(SideSheetBehavior behavior, int state) {
        this.sideSheet = behavior;
        this.state = state;
    }
}
