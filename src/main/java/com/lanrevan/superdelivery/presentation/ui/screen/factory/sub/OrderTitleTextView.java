/*
 * A horizontal row holding a section title followed by an order count label. Only the title gets
 * typography and color here. set changes only the title text, so the count label keeps whatever
 * its own defaults produce.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory.sub;

import android.content.Context;
import android.widget.LinearLayout;

import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextViewKt;
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography;

import layoutparams.LinearLayoutParams;

import textcolor.TextColorBinder;

public final class OrderTitleTextView extends LinearLayout {
    private final SuperDeliveryTextView orderCountTextView;
    private final SuperDeliveryTextView titleTextView;

    public OrderTitleTextView(Context context) {
        super(context);
        this.titleTextView = new SuperDeliveryTextView(context);
        this.orderCountTextView = new SuperDeliveryTextView(context);
        // 0 is LinearLayout.HORIZONTAL, so children run along the layout direction.
        setOrientation(0);
        // The title is added first, so it appears before the count label.
        addView(this.titleTextView, LinearLayoutParams.Companion.create());
        addView(this.orderCountTextView, LinearLayoutParams.Companion.create());
        SuperDeliveryTextViewKt.setTypography(this.titleTextView, Typography.B16);
        TextColorBinder.bind(this.titleTextView, ColorProvider.INSTANCE.getTitle());
    }

    public final void set(String str) {
        this.titleTextView.setText(str);
    }
}
