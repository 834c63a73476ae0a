/*
 * Theme color whose light and dark values each come from ConfigUtils.getColor under a key built
 * from the given name. The light lookup gets the constructor's light int, and the dark lookup gets
 * the dark value inherited from ThemeColor.
 */
package com.lanrevan.superdelivery.presentation.ncs.sub;

import com.lanrevan.LanrevanUtils.ConfigUtils;

import app.theme.ThemeColor;

public final class NCSColor
extends ThemeColor
{
    private final int forLightMode;
    private final Integer manualDark;
    private final String key;

    private final String getNcsKey()
    {
        return "$theme.android." + this.key;
    }

    public NCSColor(String key, int forLightMode, Integer manualDark)
    {
        super(forLightMode, manualDark);
        this.key = key;
        this.forLightMode = forLightMode;
        this.manualDark = manualDark;
    }

    @Override
    public int getComputedDark()
    {
        // For key "primary" the dark lookup uses "$theme.android.primary.dark", while the light
        // lookup uses "$theme.android.primary" with no suffix.
        String color = getNcsKey() + ".dark"
                ;
        return ConfigUtils.getColor(super.getComputedDark(),color
                );
    }

    @Override
    public int getComputedLight()
    {
        String ncsKey = getNcsKey();
        return ConfigUtils.getColor(forLightMode,ncsKey
                );
    }
}
