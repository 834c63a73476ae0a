package com.lanrevan.superdelivery.presentation.component;

import android.content.Context;
import android.widget.FrameLayout;

import app.icon.ResourceIconView;

import o9.Intrinsics;

import color.ColorProvider;

import layout.FrameLayoutParams;

/**
 * Provides a simple icon.
 */
public class IconView extends FrameLayout {
    /**
     * Fills this frame, so padding set on the frame insets the icon.
     */
    private final ResourceIconView nzIconView;

    public IconView(Context context) {
        super(context);
        Intrinsics.f("context", context);

        nzIconView = new ResourceIconView(context);
        addView(nzIconView, FrameLayoutParams.Companion.create());
    }

    public final void setColor(ColorProvider color) {
        Intrinsics.f("color", color);

        // The color is resolved against this view's context when the call is made.
        nzIconView.setFillColor(color.value(getContext()));
    }

    public final void setIcon(String resourceName) {
        Intrinsics.f("resourceName", resourceName);

        nzIconView.setIcon(resourceName);
    }

    /**
     * Applies the same padding on all four sides, so a value of 8 gives 8 on the left, top, right
     * and bottom.
     */
    public final void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }
}
