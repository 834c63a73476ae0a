package app.theme;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A colour with a light-mode value and an optional dark-mode value. {@link #value(Context)} picks
 * the one that matches the context's night mode.
 */
public class ThemeColor {

    private final int light;
    private final Integer dark;

    public ThemeColor(int light, Integer dark) {
        this.light = light;
        this.dark = dark;
    }

    /** The light-mode colour. */
    public int getComputedLight() {
        return light;
    }

    /** The dark-mode colour; the light one when no dark value was given. */
    public int getComputedDark() {
        return dark != null ? dark : light;
    }

    /** The colour for the context's current night mode. */
    public int value(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES ? getComputedDark() : getComputedLight();
    }

    /** The same colours with the alpha channel replaced by {@code alpha} (0..255). */
    public ThemeColor sameColorAlpha(int alpha) {
        return new ThemeColor(withAlpha(getComputedLight(), alpha),
                dark != null ? Integer.valueOf(withAlpha(getComputedDark(), alpha)) : null);
    }

    private static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
