/*
 * Builds the success sheet's content in code as a vertical white column: a centred title, a green
 * check icon 100 tall, a centred message, and a row of two buttons. The two Function0 callbacks
 * are stored on the outer view, and the button row is an inner class whose private click handlers
 * reach them through the outer instance. Taps on the outlined button go through OnClickRouter with
 * mode 0 to performNoClick, which invokes backToList. The solid button gets an
 * IndexedClickListener with index 1 and the outer view, and performYesClick invokes
 * createNewOrder.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrevan.superdelivery.presentation.component.IconView;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextViewKt;
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography;

import background.ViewBackground;

import click.IndexedClickListener;

import density.DensityUtils;

import drawable.DrawableBuilder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import layoutparams.LayoutMargins;
import layoutparams.LinearLayoutParams;

import textcolor.TextColorBinder;

@SuppressLint({"ViewConstructor"})
public final class OrderSuccessfulDialogView extends LinearLayout {

    private final SuperDeliveryTextView message;
    private final SuperDeliveryTextView title;
    private final YesNoView yesNoView;
    private final Function0<Unit> backToList;
    private final Function0<Unit> createNewOrder;

    // After the context, the order is createNewOrder then backToList; callers must match it,
    // because both have the same type and a swap still compiles.
    public OrderSuccessfulDialogView(Context context, Function0<Unit> createNewOrder, Function0<Unit> backToList) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(createNewOrder, "createNewOrder");
        Intrinsics.checkNotNullParameter(backToList, "backToList");
        // The callbacks are read only at click time, by the button row's static handlers through
        // the outer instance.
        this.createNewOrder = createNewOrder;
        this.backToList = backToList;
        setOrientation(VERTICAL);
        ViewBackground.setColor(this, ColorProvider.INSTANCE.getAlwaysWhite());
        this.title = createTitle();
        LinearLayout.LayoutParams titleParams = LinearLayoutParams.Factory.create();
        // The title gets 8X in the second margin slot, twice the 4X used in its other slots and by
        // the other children.
        LayoutMargins.setMargins(titleParams, DpProvider.General.INSTANCE.getDefaultMargin4X(), DpProvider.General.INSTANCE.getDefaultMargin8X(), DpProvider.General.INSTANCE.getDefaultMargin4X(), DpProvider.General.INSTANCE.getDefaultMargin4X());
        addView(title, titleParams);
        IconView iconView = new IconView(context);
        DrawableBuilder drawableBuilder = new DrawableBuilder(context);
        drawableBuilder.spec.shape = 1;
        iconView.setBackground(drawableBuilder.build());
        iconView.setIcon("Check-Circle");
        iconView.setPadding(DensityUtils.toPx(2));
        iconView.setColor(ColorProvider.INSTANCE.getGreentint());
        // Full width and a fixed toPx(100) height, so the icon's row height does not depend on the
        // text around it.
        addView(iconView, new LinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.toPx(100)));
        this.message = createMessage();
        LinearLayout.LayoutParams messageParams = LinearLayoutParams.Factory.create();
        // The message uses 0 in its last margin slot, and the button row below adds its own
        // spacing through the buttons' margins.
        LayoutMargins.setMargins(messageParams, DpProvider.General.INSTANCE.getDefaultMargin4X(), DpProvider.General.INSTANCE.getDefaultMargin4X(), DpProvider.General.INSTANCE.getDefaultMargin4X(), 0);
        addView(message, messageParams);
        this.yesNoView = createYesNoView();
        LinearLayout.LayoutParams yesNoParams = LinearLayoutParams.Factory.create();
        // The row takes margins only in the first and third slots; each button adds 4X on every
        // side, so each outer edge ends up 8X in and the two buttons sit 8X apart.
        LayoutMargins.setMargins(yesNoParams, DpProvider.General.INSTANCE.getDefaultMargin4X(), 0, DpProvider.General.INSTANCE.getDefaultMargin4X(), 0);
        addView(yesNoView, yesNoParams);
    }

    private final SuperDeliveryTextView createMessage() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        SuperDeliveryTextView superDeliveryTextView = new SuperDeliveryTextView(context);
        superDeliveryTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        SuperDeliveryTextViewKt.setTypography(superDeliveryTextView, Typography.R16);
        TextColorBinder.bind(superDeliveryTextView, ColorProvider.INSTANCE.getAlwaysBlack());
        superDeliveryTextView.setText(StringProvider.INSTANCE.getOrderCreatedSuccessfully());
        return superDeliveryTextView;
    }

    // Same recipe as createMessage, with B18 typography and the order-submitted string in place of
    // R16 and the created-successfully string.
    private final SuperDeliveryTextView createTitle() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        SuperDeliveryTextView superDeliveryTextView = new SuperDeliveryTextView(context);
        superDeliveryTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        SuperDeliveryTextViewKt.setTypography(superDeliveryTextView, Typography.B18);
        TextColorBinder.bind(superDeliveryTextView, ColorProvider.INSTANCE.getAlwaysBlack());
        superDeliveryTextView.setText(StringProvider.INSTANCE.getOrderSubmitted());
        return superDeliveryTextView;
    }

    // Needs the outer instance because YesNoView is an inner class, so it can only be built once
    // this view exists.
    private final YesNoView createYesNoView() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return new YesNoView(context);
    }

    // Non-static inner class, so each row is tied to one outer view, and its listeners target that
    // view through OrderSuccessfulDialogView.this.
    public final class YesNoView extends LinearLayout {
        private final SuperDeliveryButton.Outlined noBTN;
        private final SuperDeliveryButton.Solid yesBTN;

        public YesNoView(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            noBTN = createNoBTN();
            LinearLayout.LayoutParams noParams = LinearLayoutParams.Factory.create();
            // Both buttons take weight 1.0 inside LinearLayout's default horizontal orientation,
            // so they sit side by side and split the leftover width evenly.
            noParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            noParams.weight = 1.0f;
            Unit unit = Unit.INSTANCE;
            LayoutMargins.setAllMargins(noParams, DpProvider.General.INSTANCE.getDefaultMargin4X());
            addView(noBTN, noParams);
            yesBTN = createYesBTN();
            LinearLayout.LayoutParams yesParams = LinearLayoutParams.Factory.create();
            yesParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            yesParams.weight = 1.0f;
            LayoutMargins.setAllMargins(yesParams, DpProvider.General.INSTANCE.getDefaultMargin4X());
            addView(yesBTN, yesParams);
        }

        private final SuperDeliveryButton.Outlined createNoBTN() {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            SuperDeliveryButton.Outlined outlined = new SuperDeliveryButton.Outlined(context);
            outlined.setTextTypography(Typography.R14);
            outlined.setText(StringProvider.INSTANCE.getCreateNewOrder());
            // Mode 0 makes OnClickRouter call performNoClick with the outer view, which runs
            // onNoBtnClick and invokes the stored backToList.
            outlined.setOnClickListener(new OnClickRouter(OrderSuccessfulDialogView.this, 0));
            return outlined;
        }

        /**
         * Private, so OnClickRouter reaches it through performNoClick; the this$0 check throws if
         * null is passed in place of the outer view.
         */
        private static final void onNoBtnClick(OrderSuccessfulDialogView orderSuccessfulDialogView, View view) {
            Intrinsics.checkNotNullParameter(orderSuccessfulDialogView, "this$0");
            orderSuccessfulDialogView.backToList.invoke();
        }

        private final SuperDeliveryButton.Solid createYesBTN() {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            SuperDeliveryButton.Solid solid = new SuperDeliveryButton.Solid(context);
            solid.setTextTypography(Typography.R14);
            solid.setTextColor(ColorProvider.INSTANCE.getAlwaysWhite());
            solid.setText(StringProvider.INSTANCE.getBackToOrderList());
            // IndexedClickListener is given index 1 and the outer view rather than this row.
            solid.setOnClickListener(new IndexedClickListener(1, OrderSuccessfulDialogView.this));
            return solid;
        }

        /**
         * Invokes the outer view's stored createNewOrder; like onNoBtnClick, it ignores the
         * clicked view.
         */
        private static final void onYesBtnClick(OrderSuccessfulDialogView orderSuccessfulDialogView, View view) {
            Intrinsics.checkNotNullParameter(orderSuccessfulDialogView, "this$0");
            orderSuccessfulDialogView.createNewOrder.invoke();
        }

        /**
         * These public static wrappers let code outside this type run the private handlers, as
         * OnClickRouter does for the no handler.
         */
        public static void performYesClick(OrderSuccessfulDialogView orderSuccessfulDialogView, View view) {
            onYesBtnClick(orderSuccessfulDialogView, view);
        }

        public static void performNoClick(OrderSuccessfulDialogView orderSuccessfulDialogView, View view) {
            onNoBtnClick(orderSuccessfulDialogView, view);
        }
    }
}
