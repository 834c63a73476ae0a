/*
 * Moves the drawable's left and right edges from the start view's bounds to the end view's bounds,
 * each on its own eased curve, so the drawable stretches during the move and then narrows.
 */
package ui.transition;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import anim.Interpolation;

public final class SlideTransition extends ViewTransition {
    @Override
    public final void apply(TransitionHost host, View startView, View endView, float fraction, Drawable leftDrawable) {
        RectF startRect = getViewBounds(host, startView);
        RectF endRect = getViewBounds(host, endView);

        float leftFraction = 0, rightFraction = 0;

        // The edge on the side of travel follows sine (fast start) and the trailing edge follows 1
        // − cos (slow start). Moving right at fraction 0.5, the left edge is about 0.29 of the way
        // and the right edge about 0.71.
        if (startRect.left < endRect.left) {
            leftFraction = (float)(1 - Math.cos(fraction * Math.PI / 2));
            rightFraction = (float)(Math.sin(fraction * Math.PI / 2));
        }
        else {
            leftFraction = (float)(Math.sin(fraction * Math.PI / 2));
            rightFraction = (float)(1 - Math.cos(fraction * Math.PI / 2));
        }

        int left = Interpolation.lerp((int)startRect.left, leftFraction, (int)endRect.left);
        int right = Interpolation.lerp((int)startRect.right, rightFraction, (int)endRect.right);

        leftDrawable.setBounds(left, leftDrawable.getBounds().top, right, leftDrawable.getBounds().bottom);
    }
}
