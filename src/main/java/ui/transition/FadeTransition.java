/*
 * Fades the drawable over the start view in the first half of the fraction and over the end view
 * in the second half, changing only its horizontal bounds and alpha.
 */
package ui.transition;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import anim.Interpolation;

public final class FadeTransition extends ViewTransition
{
    @Override
    public final void apply(TransitionHost host, View startView, View endView, float fraction, Drawable leftDrawable)
    {
        View view = fraction < 0.5f ? startView : endView;
        RectF rect = getViewBounds(host, view);

        // The two ranges meet at 0.5, the same point where the drawable switches views.
        float alpha = fraction < 0.5f ? Interpolation.lerpInRange(1f, 0f, 0f, 0.5f, fraction) : Interpolation.lerpInRange(0f, 1f, 0.5f, 1f, fraction);

        leftDrawable.setBounds((int)rect.left, leftDrawable.getBounds().top, (int)rect.right, leftDrawable.getBounds().bottom);
        // Scaled to the 0 to 255 range that setAlpha takes.
        leftDrawable.setAlpha((int)(alpha * 255));
    }
}
