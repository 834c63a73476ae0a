/*
 * Builds the pick-up OTP sheet's content as one vertical, horizontally centered stack, with views
 * added top to bottom in the order they appear. A button press reaches handleButtonClick, which
 * clears any earlier wrong-code state and passes the PIN field's code to onSubmit. The owner then
 * reports back through two calls: showWrongCode after a refused code and setLoading around each
 * request. The view never decides the outcome itself.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography;

import java.io.File;

import background.ViewBackground;
import imageloading.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import layoutparams.LayoutMargins;
import layoutparams.LinearLayoutParams;
import textcolor.TextColorBinder;

/**
 * Content of the pick-up OTP sheet: the OTP image, title, subtitle, the PIN boxes, the wrong-code
 * line (hidden until a code is refused) and the button that hands the typed code to onSubmit.
 */
@SuppressLint("ViewConstructor")
public final class PickupOTPView extends LinearLayout {
    private final Function1<String, Unit> onSubmit;
    private final PinCodeEditText pinCode;
    private final SuperDeliveryTextView wrongCode;
    private final SuperDeliveryButton button;

    public PickupOTPView(Context context, Function1<String, Unit> onSubmit) {
        super(context);
        this.onSubmit = onSubmit;
        ColorProvider colors = ColorProvider.INSTANCE;
        DpProvider.General general = DpProvider.General.INSTANCE;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ViewBackground.setColor(this, colors.getAlwaysWhite());

        ImageView logo = new ImageView(context);
        File file = ExtraProvider.INSTANCE.logoOtp(context);
        // logoOtp may give null; the image then stays empty but still takes its square slot, so
        // the layout below does not shift.
        if (file != null) {
            ImageLoader.load(logo, file);
        }
        // A square of defaultMargin16X, which is dp(64), placed dp(24) below the top edge by
        // defaultMargin6X.
        LinearLayoutParams logoParams = new LinearLayoutParams(general.getDefaultMargin16X(), general.getDefaultMargin16X());
        LayoutMargins.setMargins(logoParams, 0, general.getDefaultMargin6X(), 0, 0);
        addView(logo, logoParams);

        addView(text(StringProvider.INSTANCE.getVerificationOTP(), Typography.B16, colors.getTitle()), margins(general.getDefaultMargin4X()));
        addView(text(StringProvider.INSTANCE.getOtpSubtitle(), Typography.R14, colors.getGray1()), margins(general.getDefaultMargin2X()));

        // Passes defaultMargin4X (dp(16)) and twice oneUnit as sizes, and the tint and gray2
        // colors resolved to ints through value(context).
        pinCode = new PinCodeEditText(context, 6, 1.3f, general.getDefaultMargin4X(), general.getOneUnit() * 2,
                new Style.ActivationBasedColor(colors.getTint().value(context), colors.getGray2().value(context)));
        // Width -1 is MATCH_PARENT, so the row spans the sheet less a 32 dp margin on each side;
        // its height is defaultMargin14X, dp(56).
        LinearLayoutParams pinParams = new LinearLayoutParams(-1, general.getDefaultMargin14X());
        LayoutMargins.setMargins(pinParams, general.getDefaultMargin8X(), general.getDefaultMargin4X(), general.getDefaultMargin8X(), 0);
        addView(pinCode, pinParams);

        wrongCode = text(StringProvider.INSTANCE.getWrongCode(), Typography.R14, colors.getRed());
        // GONE rather than INVISIBLE, so the line takes no space until showWrongCode reveals it.
        wrongCode.setVisibility(View.GONE);
        addView(wrongCode, margins(general.getDefaultMargin2X()));

        button = new SuperDeliveryButton.Solid(context);
        button.setText(StringProvider.INSTANCE.getPickUp());
        button.setOnClickListener(new GroupClickListener(this, 0));
        LinearLayoutParams buttonParams = LinearLayoutParams.Companion.create();
        LayoutMargins.setMargins(buttonParams, general.getDefaultMargin4X(), general.getDefaultMargin4X(), general.getDefaultMargin4X(), general.getDefaultMargin4X());
        addView(button, buttonParams);
    }

    /**
     * Shared by the title, subtitle and wrong-code lines: centered text with the given typography
     * and a theme color bound through TextColorBinder.
     */
    private SuperDeliveryTextView text(String value, Typography typography, app.theme.ThemeColor color) {
        SuperDeliveryTextView textView = new SuperDeliveryTextView(getContext());
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTypography(typography);
        TextColorBinder.bind(textView, color);
        textView.setText(value);
        return textView;
    }

    /**
     * Default-sized params with only a top margin, which spaces each text line from the view above
     * it.
     */
    private static LinearLayoutParams margins(int top) {
        LinearLayoutParams params = LinearLayoutParams.Companion.create();
        LayoutMargins.setMargins(params, 0, top, 0, 0);
        return params;
    }

    // Entry point for GroupClickListener at action 0 (the button): sends the typed code.
    public static void handleButtonClick(PickupOTPView pickupOTPView, View view) {
        // The error state is cleared before onSubmit runs, so if the caller answers at once with
        // showWrongCode, the new red state is not wiped out afterwards.
        pickupOTPView.wrongCode.setVisibility(View.GONE);
        // Passing null drops the red color set by showWrongCode.
        pickupOTPView.pinCode.setForcedColor(null);
        pickupOTPView.onSubmit.invoke(pickupOTPView.pinCode.getGetCode());
    }

    /**
     * A refused code: the boxes turn red and the wrong-code line shows until the next try.
     */
    public void showWrongCode() {
        wrongCode.setVisibility(View.VISIBLE);
        pinCode.setForcedColor(ColorProvider.INSTANCE.getRed().value(getContext()));
    }

    // The button stays off while a pick-up request runs.
    public void setLoading(boolean loading) {
        button.setEnabled(!loading);
    }
}
