/*
 * Builds a banner view once and attaches it on demand. The Builder only stores the optional parts;
 * build() makes a fresh card with line, icon and text on each call, so two builds give two
 * independent alerts. show() adds that card to the window's decor view, places it from the
 * system-bar insets, and removes it either after a delay or on tap, whichever comes first.
 */
package com.lanrevan.superdelivery.presentation.component;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.theme.ThemeColor;
import background.ViewBackground;
import density.DensityUtils;
import drawable.DrawableBuilder;
import layoutparams.LayoutMargins;
import layoutparams.LinearLayoutParams;
import textcolor.TextColorBinder;

/**
 * Banner shown at the top of an activity: a coloured line on the start edge, an icon and a
 * message on a rounded card. It goes away by itself after a few seconds, or when tapped.
 */
public final class NZTopAlert {
    /**
     * Three seconds before the banner removes itself.
     */
    private static final long DURATION_MS = 3000;

    private final Activity activity;
    /**
     * In pixels; the card's width is this minus the side margins.
     */
    private final int width;
    private final View view;

    private NZTopAlert(Activity activity, int width, View view) {
        this.activity = activity;
        this.width = width;
        this.view = view;
    }

    /**
     * Adds the banner over the activity's window, below the status bar. Nothing is shown once the
     * activity is finishing.
     */
    public void show() {
        // Adding views to a finishing activity's window would show nothing lasting, so the call
        // simply returns.
        if (activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        // Insets are null before the decor view is attached, which leaves the banner at the
        // window's top edge plus the 8 dp gap.
        int top = insets == null ? 0 : insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        int margin = DensityUtils.dp(16);

        // Centred with a margin on each side: with dp(16) at 48 px, a 1080 px width gives a 984 px
        // card.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width - 2 * margin, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = top + DensityUtils.dp(8);
        // Calling show again while the card is still attached throws, since a view can have only
        // one parent.
        decor.addView(view, params);

        Runnable dismiss = () -> {
            // The parent check makes a second run do nothing, e.g. the timer firing after a tap
            // already removed the card.
            if (view.getParent() == decor) decor.removeView(view);
        };
        view.setOnClickListener(v -> {
            // Cancels the pending timer so it cannot run later against a view that may be
            // re-added.
            view.removeCallbacks(dismiss);
            dismiss.run();
        });
        // Posted on the view itself, so the delayed removal runs on the main thread.
        view.postDelayed(dismiss, DURATION_MS);
    }

    public static final class Builder {
        private final Activity activity;
        private final int width;
        /**
         * Starts empty, so a banner built without a message shows blank text.
         */
        private String message = "";
        private String icon;
        private ThemeColor backgroundColor;
        private ThemeColor lineColor;
        private ThemeColor iconColor;
        private ThemeColor textColor;
        private Typeface typeFace;

        /**
         * The width is the screen width in pixels; the banner keeps a margin inside it.
         */
        public Builder(Activity activity, int width) {
            this.activity = activity;
            this.width = width;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * Name of the icon resource.
         */
        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder backgroundColor(ThemeColor color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder lineColor(ThemeColor color) {
            this.lineColor = color;
            return this;
        }

        public Builder iconColor(ThemeColor color) {
            this.iconColor = color;
            return this;
        }

        public Builder textColor(ThemeColor color) {
            this.textColor = color;
            return this;
        }

        public Builder typeFace(Typeface typeFace) {
            this.typeFace = typeFace;
            return this;
        }

        /**
         * Colours that were not given keep the platform defaults.
         */
        public NZTopAlert build() {
            // Each build creates new views; nothing is shared with earlier alerts.
            LinearLayout card = new LinearLayout(activity);
            card.setOrientation(LinearLayout.HORIZONTAL);
            card.setGravity(Gravity.CENTER_VERTICAL);
            card.setElevation(DensityUtils.dp(6));
            // Corners of 8 dp; without a background colour the shape keeps its default fill.
            DrawableBuilder shape = new DrawableBuilder(activity).radius(DensityUtils.dp(8));
            if (backgroundColor != null) shape.color(backgroundColor);
            card.setBackground(shape.build());
            // Clips the line to the card's rounded corners.
            card.setClipToOutline(true);

            View line = new View(activity);
            // Without a line colour the 4 dp strip has no background and stays invisible.
            if (lineColor != null) ViewBackground.setColor(line, lineColor);
            card.addView(line, new LinearLayoutParams(DensityUtils.dp(4), ViewGroup.LayoutParams.MATCH_PARENT));

            IconView iconView = new IconView(activity);
            if (icon != null) iconView.setIcon(icon);
            if (iconColor != null) iconView.setColor(iconColor);
            LinearLayoutParams iconParams = new LinearLayoutParams(DensityUtils.dp(24), DensityUtils.dp(24));
            // The icon is 24 dp square with a 12 dp margin set through LayoutMargins.
            LayoutMargins.setMargins(iconParams, DensityUtils.dp(12), 0, 0, 0);
            card.addView(iconView, iconParams);

            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextSize(14f);
            if (typeFace != null) text.setTypeface(typeFace);
            if (textColor != null) TextColorBinder.bind(text, textColor);
            int padding = DensityUtils.dp(12);
            text.setPadding(padding, padding, padding, padding);
            card.addView(text, new LinearLayoutParams(0, 1f, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The card becomes the view that show() attaches and removes.
            return new NZTopAlert(activity, width, card);
        }
    }
}
