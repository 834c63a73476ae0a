/*
 * Draws a fixed row of five rating stars, filled up to a given value and empty after it. Each star
 * is starSize pixels square.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub;

import android.content.Context;
import android.widget.LinearLayout;

import com.lanrevan.superdelivery.presentation.component.IconView;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;

import density.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import layoutparams.LinearLayoutParams;

public final class StarView extends LinearLayout {
    private final int starCount;
    private final int starSize;

    public StarView(Context context, int starSize) {
        super(context);
        this.starSize = starSize;
        // The count is fixed at 5, so setValue always builds exactly five icons.
        this.starCount = 5;
        setOrientation(0);
    }

    // Kotlin callers that leave out starSize get the 18dp default.
    public StarView(Context context) {
        this(context, DensityUtils.dpToPx(18));
    }

    // Default-argument constructor: bit 2 of the mask selects the default star size
    public StarView(Context context, int starSize, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? DensityUtils.dpToPx(18) : starSize);
    }

    /**
     * Rebuilds the row from scratch each time, so repeated calls never stack extra stars. The star
     * at index i is filled when value > i. For example, value 3 fills indices 0 to 2 and leaves 3
     * and 4 empty. A value of 0 or below leaves all five empty, and 5 or above fills all five.
     */
    public final void setValue(int value) {
        removeAllViews();
        int count = this.starCount;
        for (int index = 0; index < count; index++) {
            Context context = getContext();
            IconView iconView = new IconView(context);
            addView(iconView, new LinearLayoutParams(this.starSize, this.starSize));
            if (value > index) {
                iconView.setIcon("Rating_");
                iconView.setColor(ColorProvider.INSTANCE.getGreen3());
            } else {
                iconView.setIcon("Rating_Empty");
                iconView.setColor(ColorProvider.INSTANCE.getGray10());
            }
        }
    }
}
