package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub;

import android.content.Context;

import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton;

/**
 * A solid button whose look follows its enabled state: the tint while enabled, the disabled grey
 * otherwise.
 */
public class MultiStyleButton extends SuperDeliveryButton {

    public MultiStyleButton(Context context) {
        super(context);
        setTextColor(ColorProvider.INSTANCE.getAlwaysWhite());
        applyStyle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyStyle();
    }

    private void applyStyle() {
        ColorProvider colors = ColorProvider.INSTANCE;
        setBackground(shape(isEnabled() ? colors.getTint() : colors.getDisableColor(), null));
    }
}
