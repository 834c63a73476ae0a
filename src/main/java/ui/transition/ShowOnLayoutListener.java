/*
 * After each layout pass, asks the owning content view to show the watched view when that view is
 * visible.
 */
package ui.transition;

import android.view.View;

public final class ShowOnLayoutListener implements View.OnLayoutChangeListener
{
    public final TransitionHost.ContentView owner;
    public final View view;

    @Override
    public final void onLayoutChange(final View v, int l, int t, int r, int b, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View view = this.view;
        // 0 is View.VISIBLE, so invisible and gone views are skipped.
        if (view.getVisibility() == 0) {
            owner.show(view);
        }
    }

    public ShowOnLayoutListener(TransitionHost.ContentView owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
