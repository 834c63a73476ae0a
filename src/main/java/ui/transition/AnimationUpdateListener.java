/*
 * Passes each animation frame's progress to the transition, together with the two views fixed at
 * construction.
 */
package ui.transition;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final TransitionHost.Transition transition;
    public final View startView;
    public final View endView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedFraction already includes the animator's interpolator, so the transition
        // receives the eased progress.
        float value = animation.getAnimatedFraction();
        transition.update(startView, endView, value);
    }

    public AnimationUpdateListener(TransitionHost.Transition transition, View startView, View endView) {
        this.transition = transition;
        this.startView = startView;
        this.endView = endView;
    }
}
