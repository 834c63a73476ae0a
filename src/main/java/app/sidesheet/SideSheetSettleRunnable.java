/*
 * Runnable that reads the view from the behavior's n reference and, only if that view still
 * exists, passes it and the stored state to t with false.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSettleRunnable implements Runnable {
    public final SideSheetBehavior sideSheet;
    public final int state;

    @Override
    public final void run() {
        View view = (View)this.sideSheet.n.get();
        if (view != null) {
            this.sideSheet.t(view, this.state, false);
        }
    }

    public SideSheetSettleRunnable(SideSheetBehavior sheetBehavior, int state) {
        this.sideSheet = sheetBehavior;
        this.state = state;
    }
}
