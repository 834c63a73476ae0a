package anim;

import com.google.android.material.animation.AnimationUtils;

/**
 * Linear interpolation for the indicator transitions in ui.transition, on Material's AnimationUtils.
 */
public final class Interpolation {

    private Interpolation() {
    }

    /** The value {@code fraction} of the way from {@code start} to {@code end}, rounded. */
    public static int lerp(int start, float fraction, int end) {
        return AnimationUtils.lerp(start, end, fraction);
    }

    /**
     * {@code startValue} up to {@code startFraction}, {@code endValue} from {@code endFraction} on, and
     * linear between them.
     */
    public static float lerpInRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        return AnimationUtils.lerp(startValue, endValue, startFraction, endFraction, fraction);
    }
}
