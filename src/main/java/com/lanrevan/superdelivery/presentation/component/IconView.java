/*
 * A frame holding one ResourceIconView stretched to fill it, with styling forwarded to that child:
 * setColor resolves a ThemeColor against this view's context into a fill color, setIcon passes a
 * resource name through, and setPadding applies one value to the frame itself.
 */
package com.lanrevan.superdelivery.presentation.component;

import android.content.Context;
import android.widget.FrameLayout;

import app.icon.ResourceIconView;

import kotlin.jvm.internal.Intrinsics;

import app.theme.ThemeColor;

import layoutparams.FrameLayoutParams;

/**
 * Provides a simple icon.
 */
public class IconView extends FrameLayout {
    private final ResourceIconView nzIconView;

    public IconView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        nzIconView = new ResourceIconView(context);
        addView(nzIconView, FrameLayoutParams.Companion.matchParent());
    }

    public final void setColor(ThemeColor color) {
        Intrinsics.checkNotNullParameter(color, "color");

        nzIconView.setFillColor(color.value(getContext()));
    }

    public final void setIcon(String resourceName) {
        Intrinsics.checkNotNullParameter(resourceName, "resourceName");

        nzIconView.setIcon(resourceName);
    }

    public final void setPadding(int padding) {
        // Uses one value for every side, so setPadding(8) gives left, top, right and bottom 8
        // pixels each.
        setPadding(padding, padding, padding, padding);
    }
}
