/*
 * Base transition: it places a drawable horizontally between two views' bounds, moving linearly
 * with the fraction, and subclasses override apply for other motion. getViewBounds supplies the
 * rectangle that all of them use, whether a view's full frame or its content centered on it.
 */
package ui.transition;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import anim.Interpolation;

import com.google.android.material.internal.ViewUtils;

public class ViewTransition
{
    // Public Methods //////////////////////////////////////////////////////////

    public static RectF getViewBounds(TransitionHost host, View view)
    {
        // A null view gives an empty rectangle at the origin.
        if (view == null)
            return new RectF();
        else if (!host.usesContentBounds && view instanceof TransitionHost.ContentView)
        {
            // When the host doesn't use content bounds, a ContentView is measured by its content,
            // centered on the view, and is at least 24 dp wide. Example: a view from 0 to 100 with
            // content 30 px wide and a 48 px minimum gives left 26 and right 74.
            TransitionHost.ContentView contentView = (TransitionHost.ContentView)view;

            int w = contentView.getContentWidth();
            int h = contentView.getContentHeight();

            int minWidth = (int)ViewUtils.dpToPx(contentView.getContext(), 24);

            w = w < minWidth ? minWidth : w;

            int l = (contentView.getLeft() + contentView.getRight()) / 2;
            int t = (contentView.getTop() + contentView.getBottom()) / 2;

            // Integer halving drops an odd pixel, so an odd width comes out one pixel narrower.
            int _w = w / 2;
            int _h = h / 2;

            return new RectF(l - _w, t - _h, l + _w, t + _h);
        }
        else
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Only left and right are changed; top and bottom keep the drawable's current values.
     */
    public void apply(TransitionHost host, View startView, View endView, float fraction, Drawable leftDrawable)
    {
        RectF startRect = getViewBounds(host, startView);
        RectF endRect = getViewBounds(host, endView);

        int left = Interpolation.lerp((int)startRect.left, fraction, (int)endRect.left);
        int right = Interpolation.lerp((int)startRect.right, fraction, (int)endRect.right);

        leftDrawable.setBounds(left, leftDrawable.getBounds().top, right, leftDrawable.getBounds().bottom);
    }
}
