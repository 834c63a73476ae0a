/*
 * Builds a warning banner with the same layout as ErrorView: a rounded background with a 1dp
 * border, a 20dp icon at the start, and one text line beside it, all in the warning palette. The
 * constructor draws the background, then adds the icon, then adds the text from createText, which
 * therefore draws on top. set fills the text from the warning's order limitation config item,
 * choosing the Arabic or English message by the current locale.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub;

import android.content.Context;
import android.widget.FrameLayout;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.presentation.component.IconView;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextViewKt;
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography;

import density.DensityUtils;

import drawable.DrawableBuilder;

import layoutparams.FrameLayoutParams;
import layoutparams.LayoutMargins;

import textcolor.TextColorBinder;

public final class WarningView extends FrameLayout {
    private final SuperDeliveryTextView text;

    public WarningView(Context context) {
        super(context);
        DrawableBuilder backgroundBuilder = new DrawableBuilder(context);
        // The rounding reuses the general double margin, matching the error banner.
        backgroundBuilder.setCornerRadius(DpProvider.General.INSTANCE.getDefaultMargin2X());
        ColorProvider colorProvider = ColorProvider.INSTANCE;
        backgroundBuilder.setFillColor(colorProvider.getWarningBackgroundColor());
        backgroundBuilder.setStrokeColor(colorProvider.getWarningBorderColor());
        // The border width is written directly onto the builder's shape, so it must be assigned
        // before build runs.
        int borderWidth = DensityUtils.dpToPx(1);
        backgroundBuilder.shape.strokeWidth = borderWidth;
        setBackground(backgroundBuilder.build());
        IconView iconView = new IconView(context);
        iconView.setIcon("Warning");
        iconView.setColor(colorProvider.getYellowText());
        int iconSize = DensityUtils.dpToPx(20);
        FrameLayout.LayoutParams iconParams = new FrameLayoutParams(iconSize, iconSize);
        // start | center_vertical
        iconParams.gravity = 8388627;
        // The 8dp margin on every side of the 20dp icon reserves 28dp at the start edge.
        LayoutMargins.setMargin(iconParams, DensityUtils.dpToPx(8));
        addView(iconView, iconParams);
        this.text = createText();
        FrameLayout.LayoutParams textParams = FrameLayoutParams.Companion.create();
        textParams.gravity = 8388627;
        // The 36dp start inset equals the icon's 8dp margin plus 20dp size plus an 8dp gap, so the
        // text never overlaps the icon.
        LayoutMargins.setMargins(textParams, DensityUtils.dpToPx(36), 0, DensityUtils.dpToPx(8), 0);
        addView(this.text, textParams);
    }

    /**
     * The text uses R12 with the warning yellow color. Its first text from StringProvider shows
     * only until set overwrites it.
     */
    private final SuperDeliveryTextView createText() {
        Context context = getContext();
        SuperDeliveryTextView superDeliveryTextView = new SuperDeliveryTextView(context);
        SuperDeliveryTextViewKt.setTypography(superDeliveryTextView, Typography.R12);
        TextColorBinder.bind(superDeliveryTextView, ColorProvider.INSTANCE.getWarningTextYellow());
        superDeliveryTextView.setText(StringProvider.INSTANCE.getVerificationOTP());
        return superDeliveryTextView;
    }

    /**
     * Any locale that is not Arabic falls through to the English message.
     */
    public final void set(StatisticsAndOngoingOrder.WarningMessage warningMessage, LocalizationManager localizationManager) {
        if (localizationManager.isArabic()) {
            this.text.setText(warningMessage.getOrderLimitationCountConfigItem().getArMessage());
        } else {
            this.text.setText(warningMessage.getOrderLimitationCountConfigItem().getEnMessage());
        }
    }
}
