/*
 * Builds one navigation entry: a vertical LinearLayout with a 32dp icon above a text label, both
 * centered. Its Type, fixed at construction, picks which label and icon pair it shows. setMode
 * switches between a filled icon in the tint color and an outline icon in gray, and applies the
 * same color to the label. The constructor calls setMode once, so the item is fully styled before
 * use; later callers flip the mode as the selection changes.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.navigation.sub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import com.lanrevan.superdelivery.presentation.component.IconView;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextViewKt;
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography;

import density.DensityUtils;

import textcolor.TextColorBinder;

import kotlin.jvm.internal.Intrinsics;

import layoutparams.LayoutMargins;
import layoutparams.LinearLayoutParams;

@SuppressLint({"ViewConstructor"})
public final class NavigationItem extends LinearLayout {
    // Fixed at construction; setMode dispatches on it, so an item never changes which destination
    // it represents.
    private final NavigationItem.Type type;
    private final IconView icon;
    private final SuperDeliveryTextView superDeliveryTextView;

    public NavigationItem(Context context, NavigationItem.Type type, NavigationItem.Mode selected) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(selected, "selected");
        this.type = type;
        // 1 is LinearLayout.VERTICAL, which stacks the icon above the title.
        this.setOrientation(1);
        this.icon = this.createIcon();
        // The icon is a fixed 32dp square, converted to pixels for the current screen density.
        LinearLayout.LayoutParams iconParams = new LinearLayoutParams(DensityUtils.dpToPx(32), DensityUtils.dpToPx(32));
        // 17 is Gravity.CENTER; within this vertical layout it centers the icon horizontally.
        iconParams.gravity = 17;
        this.addView(this.icon, iconParams);
        this.superDeliveryTextView = this.createTitleTextView();
        LinearLayout.LayoutParams titleParams = LinearLayoutParams.Companion.create();
        titleParams.gravity = 17;
        // Leaves a 4dp gap between the icon and the label; only the top margin is nonzero.
        LayoutMargins.setMargins(titleParams, 0, DensityUtils.dpToPx(4), 0, 0);
        this.addView(this.superDeliveryTextView, titleParams);
        // Must run after both children exist, because setMode writes to icon and
        // superDeliveryTextView.
        this.setMode(selected);
    }

    public NavigationItem(Context context, NavigationItem.Type type) {
        this(context, type, NavigationItem.Mode.UNSELECTED);
    }

    private final IconView createIcon() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        IconView icon = new IconView(context);
        icon.setPadding(DensityUtils.dpToPx(4));
        return icon;
    }

    private final SuperDeliveryTextView createTitleTextView() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        SuperDeliveryTextView tv = new SuperDeliveryTextView(context);
        SuperDeliveryTextViewKt.setTypography(tv, Typography.R12);
        // Initial black label color. The constructor's setMode call replaces it with the tint or
        // gray color straight away.
        TextColorBinder.setTextColor(tv, ColorProvider.INSTANCE.getAlwaysBlack());
        tv.setDefaultLineSpacing();
        return tv;
    }

    private final void setupHome(NavigationItem.Mode mode) {
        // The label is set again on every mode change, even though its text does not depend on the
        // mode.
        this.superDeliveryTextView.setText(StringProvider.INSTANCE.getHome());
        // Each case sets the icon name, the icon color and the label color together, so the three
        // stay consistent.
        switch (mode) {
            case SELECTED:
                this.icon.setIcon("Home-Filled");
                this.icon.setColor(ColorProvider.INSTANCE.getTint());
                TextColorBinder.setTextColor(this.superDeliveryTextView, ColorProvider.INSTANCE.getTint());
                break;
            case UNSELECTED:
                this.icon.setIcon("Home");
                this.icon.setColor(ColorProvider.INSTANCE.getGray4());
                TextColorBinder.setTextColor(this.superDeliveryTextView, ColorProvider.INSTANCE.getGray4());
        }
    }

    private final void setupProfile(NavigationItem.Mode mode) {
        // Same pattern as setupHome, using the profile label and the User icon pair.
        this.superDeliveryTextView.setText(StringProvider.INSTANCE.getProfile());
        switch (mode) {
            case SELECTED:
                this.icon.setIcon("User-Filled");
                this.icon.setColor(ColorProvider.INSTANCE.getTint());
                TextColorBinder.setTextColor(this.superDeliveryTextView, ColorProvider.INSTANCE.getTint());
                break;
            case UNSELECTED:
                this.icon.setIcon("User");
                this.icon.setColor(ColorProvider.INSTANCE.getGray4());
                TextColorBinder.setTextColor(this.superDeliveryTextView, ColorProvider.INSTANCE.getGray4());
        }
    }

    private final void setupOrder(NavigationItem.Mode mode) {
        // Same pattern as setupHome, using the orders label and the Box icon pair.
        this.superDeliveryTextView.setText(StringProvider.INSTANCE.getOrders());
        switch (mode) {
            case SELECTED:
                this.icon.setIcon("Box-Filled");
                this.icon.setColor(ColorProvider.INSTANCE.getTint());
                TextColorBinder.setTextColor(this.superDeliveryTextView, ColorProvider.INSTANCE.getTint());
                break;
            case UNSELECTED:
                this.icon.setIcon("Box");
                this.icon.setColor(ColorProvider.INSTANCE.getGray4());
                TextColorBinder.setTextColor(this.superDeliveryTextView, ColorProvider.INSTANCE.getGray4());
        }
    }

    // Called by the adapter's click listener and page callback. Calling it again with the same
    // mode simply reapplies identical styling.
    public final void setMode(NavigationItem.Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // Each Type constant has its own case. For example, a PROFILE item in SELECTED mode shows
        // User-Filled in the tint color, with the label in the same color.
        switch (this.type) {
            case HOME:
                this.setupHome(mode);
                break;
            case PROFILE:
                this.setupProfile(mode);
                break;
            case ORDER:
                this.setupOrder(mode);
        }
    }

    // SELECTED uses filled icons and the tint color; UNSELECTED uses outline icons and gray4.
    public static enum Mode {
        SELECTED,
        UNSELECTED;
    }

    // Each constant selects a label string and an icon pair in setMode. The adapter assigns ORDER,
    // HOME and PROFILE to positions 0, 1 and 2.
    public static enum Type {
        HOME,
        PROFILE,
        ORDER;
    }
}
