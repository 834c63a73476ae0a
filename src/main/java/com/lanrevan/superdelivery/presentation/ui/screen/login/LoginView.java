/*
 * Builds the login screen in code as a vertical scrolling stack: a top area with a logo and a
 * clickable motor image, a rounded form card, and an empty spacer. The form reports results only
 * through the callbacks passed to the constructor. A login attempt from either the button or the
 * password field's Done key passes the employee ID and password only when every edit text in the
 * form validates. The policy text and the motor image forward their clicks to their own callbacks.
 * A keyboard height listener scrolls the whole view to the bottom when the keyboard opens and back
 * to the top when it closes.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.extension.ValidationType;
import com.lanrevan.superdelivery.presentation.ui.extension.ViewExtensionsKt;
import com.lanrevan.superdelivery.presentation.ui.extension.ViewGroupExtensionsKt;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryEditText;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextViewKt;
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography;
import com.lanrevan.superdelivery.presentation.util.KeyboardHeightProvider;

import drawable.DrawableBuilder;

import imageloading.ImageLoader;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layoutparams.FrameLayoutParams;
import layoutparams.LayoutMargins;
import layoutparams.LinearLayoutParams;

import textcolor.TextColorBinder;

@SuppressLint("ViewConstructor")
public final class LoginView extends ScrollView {
    /**
     * Last keyboard state acted on. It starts false, so a first callback reporting a closed
     * keyboard causes no scroll.
     */
    private boolean keyboardState;
    private final LocalizationManager localizationManager;
    private final int screenHeight;
    private final Function2<String, String, Unit> onLoginClickListener;
    private final Function0<Unit> onPrivacyPolicyClickListener;
    private final Function0<Unit> onclickMotor;
    /**
     * Read by BottomView for its top corner radii, so it must be set before createBottomView runs.
     */
    private final int bottomViewRadius;
    private final TopView topView;
    private final BottomView bottomView;

    /**
     * Every field that the inner views read (screenHeight, localizationManager, the listeners and
     * bottomViewRadius) is assigned before the inner views are built. Creating them earlier would
     * leave those fields at 0 or null inside their constructors.
     */
    public LoginView(Context context, LocalizationManager localizationManager, int screenHeight,
            Function2<? super String, ? super String, Unit> onLoginClickListener,
            Function0<Unit> onPrivacyPolicyClickListener, Function0<Unit> onclickMotor) {
        super(context);
        this.localizationManager = localizationManager;
        this.screenHeight = screenHeight;
        // The cast only narrows the wildcard types. The callback is only ever invoked with the
        // String texts of the two edit texts.
        this.onLoginClickListener = (Function2<String, String, Unit>) onLoginClickListener;
        this.onPrivacyPolicyClickListener = onPrivacyPolicyClickListener;
        this.onclickMotor = onclickMotor;
        bottomViewRadius = DpProvider.SelectLanguageView.BottomView.INSTANCE.getRadius();

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        topView = createTopView();
        // Both heights scale with the screen. For a screenHeight of 2200 the top area is 1000 px
        // and the trailing spacer is 880 px.
        linearLayout.addView(topView, new LinearLayoutParams(-1, (int) (screenHeight / 2.2F)));
        bottomView = createBottomView();
        linearLayout.addView(bottomView, LinearLayoutParams.Companion.defaultParams());
        // empty spacer below the form
        linearLayout.addView(new View(context), new LinearLayoutParams(-1, (int) (screenHeight / 2.5F)));
        addView(linearLayout);

        // listener
        new KeyboardHeightProvider(context, this, new KeyboardHeightProvider.KeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int height, boolean keyboardOpen, boolean isLandscape) {
                // Only a change in keyboard state triggers a scroll. Repeated height reports with
                // the same open state are ignored, so the user can scroll freely while the
                // keyboard stays up.
                if (keyboardState != keyboardOpen) {
                    // The scroll is queued with post rather than run inline. The stored state is
                    // updated immediately, so a second report with the same state is ignored even
                    // before the scroll has run.
                    LoginView.this.post(() -> {
                        if (keyboardOpen) {
                            LoginView.this.fullScroll(View.FOCUS_DOWN);
                        } else {
                            LoginView.this.fullScroll(View.FOCUS_UP);
                        }
                    });
                    keyboardState = keyboardOpen;
                }
            }
        });
    }

    private BottomView createBottomView() {
        BottomView view = new BottomView();
        view.setId(View.generateViewId());
        return view;
    }

    private TopView createTopView() {
        TopView view = new TopView();
        view.setId(View.generateViewId());
        return view;
    }

    /**
     * Top area built from three stacked FrameLayout children: the colored shape, the logo anchored
     * to the top, and the motor image anchored to the bottom.
     */
    public final class TopView extends FrameLayout {
        private final FrameLayout shapeTop;
        private final ImageView logoImageView;
        private final ImageView motorImageView;

        public TopView() {
            super(LoginView.this.getContext());
            // For a screenHeight of 2200 the base height is 550. The shape's last margin and the
            // logo's second margin are each 110, the logo is 275×275, and the motor image is
            // 550×550. The motor image therefore extends past the shape's lower edge into the 110
            // px margin.
            int height = (int) (screenHeight / 4.0F);
            shapeTop = createShapeTop();
            FrameLayoutParams shapeParams = FrameLayoutParams.Companion.defaultParams();
            LayoutMargins.setMargins(shapeParams, 0, 0, 0, height / 5);
            addView(shapeTop, shapeParams);
            logoImageView = createLogoImageView();
            FrameLayout.LayoutParams logoParams = new FrameLayoutParams(height / 2, height / 2);
            logoParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            LayoutMargins.setMargins(logoParams, 0, height / 5, 0, 0);
            addView(logoImageView, logoParams);
            motorImageView = createMotorImageView();
            FrameLayout.LayoutParams motorParams = new FrameLayoutParams(height, height);
            motorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            addView(motorImageView, motorParams);
        }

        private FrameLayout createShapeTop() {
            FrameLayout layout = new FrameLayout(getContext());
            layout.setId(View.generateViewId());
            DrawableBuilder drawableBuilder = new DrawableBuilder(layout.getContext());
            // Only the last two radii are set, which is the opposite pair from BottomView's
            // background.
            drawableBuilder.setCornerRadii(0, 0, DpProvider.General.INSTANCE.getShapeRadius(),
                    DpProvider.General.INSTANCE.getShapeRadius());
            drawableBuilder.setColor(ColorProvider.INSTANCE.getYellowTransparent());
            layout.setBackground(drawableBuilder.build());
            return layout;
        }

        private ImageView createMotorImageView() {
            ImageView view = new ImageView(getContext());
            view.setId(View.generateViewId());
            view.setAdjustViewBounds(true);
            File file = ExtraProvider.INSTANCE.motor(view.getContext());
            // When no image file is available the view stays empty, but its click listener is
            // still attached.
            if (file != null) {
                ImageLoader.load(view, file);
            }
            view.setOnClickListener(v -> onclickMotor.invoke());
            return view;
        }

        private ImageView createLogoImageView() {
            ImageView view = new ImageView(getContext());
            view.setId(View.generateViewId());
            view.setAdjustViewBounds(true);
            File file = ExtraProvider.INSTANCE.logoLogin(view.getContext());
            if (file != null) {
                ImageLoader.load(view, file);
            }
            return view;
        }

    }


    /**
     * Form card: a title, a description, the two credential fields, the policy text and the login
     * button. They are added in this order because the vertical LinearLayout stacks its children
     * in insertion order.
     */
    public final class BottomView extends LinearLayout {
        private final int titleMargin;
        private final int generalPadding;
        private final SuperDeliveryTextView titleTextView;
        private final SuperDeliveryTextView descriptionTextView;
        private final SuperDeliveryEditText employeeIDEditText;
        private final SuperDeliveryEditText passwordEditText;
        private final SuperDeliveryTextView policyTextView;
        private final SuperDeliveryButton.Solid loginButton;

        public BottomView() {
            super(LoginView.this.getContext());
            titleMargin = DpProvider.General.INSTANCE.getPadding2X();
            generalPadding = DpProvider.General.INSTANCE.getPadding();
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            DrawableBuilder drawableBuilder = new DrawableBuilder(getContext());
            drawableBuilder.setColor(ColorProvider.INSTANCE.getDefaultBackground());
            // Only the first two corners are rounded, using the radius the outer view read before
            // this card was created.
            drawableBuilder.setCornerRadii(bottomViewRadius, bottomViewRadius, 0, 0);
            setBackground(drawableBuilder.build());

            titleTextView = createTitleTextView();
            LinearLayoutParams titleParams = LinearLayoutParams.Companion.defaultParams();
            LayoutMargins.setMargins(titleParams, generalPadding, 0, 0, 0);
            addView(titleTextView, titleParams);

            descriptionTextView = createDescriptionTextView();
            LinearLayoutParams descriptionParams = LinearLayoutParams.Companion.defaultParams();
            LayoutMargins.setMargins(descriptionParams, generalPadding, generalPadding / 2, 0, 0);
            addView(descriptionTextView, descriptionParams);

            employeeIDEditText = createEmployeeIDEditText();
            LinearLayoutParams employeeIDParams = LinearLayoutParams.Companion.defaultParams();
            // The two fields and the button take generalPadding on both their first and third
            // sides, while the title and description take it on the first side only.
            LayoutMargins.setMargins(employeeIDParams, generalPadding, generalPadding, generalPadding, 0);
            addView(employeeIDEditText, employeeIDParams);

            passwordEditText = createPasswordEditText();
            LinearLayoutParams passwordParams = LinearLayoutParams.Companion.defaultParams();
            LayoutMargins.setMargins(passwordParams, generalPadding, generalPadding / 2, generalPadding, 0);
            addView(passwordEditText, passwordParams);

            policyTextView = createPolicyTextView();
            LinearLayoutParams policyParams = LinearLayoutParams.Companion.defaultParams();
            LayoutMargins.setMargins(policyParams, generalPadding, generalPadding / 4, generalPadding, 0);
            addView(policyTextView, policyParams);

            loginButton = createLoginButton();
            LinearLayoutParams loginParams = LinearLayoutParams.Companion.defaultParams();
            LayoutMargins.setMargins(loginParams, generalPadding, titleMargin, generalPadding, generalPadding);
            addView(loginButton, loginParams);
        }

        /**
         * create description TextView
         */
        private SuperDeliveryTextView createDescriptionTextView() {
            SuperDeliveryTextView view = new SuperDeliveryTextView(getContext());
            view.setText(StringProvider.INSTANCE.getLoginDescription());
            SuperDeliveryTextViewKt.setTypography(view, Typography.R12);
            TextColorBinder.setTextColor(view, ColorProvider.INSTANCE.getGray1());
            view.setDefaultLineSpacing();
            return view;
        }

        /**
         * create EmployeeID EditText
         */
        private SuperDeliveryEditText createEmployeeIDEditText() {
            SuperDeliveryEditText editText = new SuperDeliveryEditText(getContext());
            // IME_ACTION_NEXT lets the keyboard move focus on to the password field instead of
            // submitting the form.
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editText.setHint(StringProvider.INSTANCE.getEmployeeID());
            // Required with a Minimum rule of 1. onLoginClick checks this rule through
            // allEditTextsAreValid before any text reaches the login callback.
            editText.setValidationType(new ValidationType.Required(
                    new ValidationType.RequiredType.Minimum(1, true)));
            editText.applySingleLine();
            editText.setDrawableStart(localizationManager.isRTL(), "User",
                    ColorProvider.INSTANCE.getTintSecondary());
            return editText;
        }

        /**
         * create Password EditText
         */
        private SuperDeliveryEditText createPasswordEditText() {
            SuperDeliveryEditText editText = new SuperDeliveryEditText(getContext());
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The Done key runs the same validated path as the login button, so submitting from
            // the keyboard cannot bypass validation.
            editText.setOnDoneListener(() -> {
                onLoginClick();
                return Unit.INSTANCE;
            });
            editText.setHint(StringProvider.INSTANCE.getPassword());
            editText.applySingleLine();
            editText.setValidationType(new ValidationType.Required(
                    new ValidationType.RequiredType.Password(false)));
            editText.setDrawableStart(localizationManager.isRTL(), "Password",
                    ColorProvider.INSTANCE.getTintSecondary());
            return editText;
        }

        /**
         * create Privacy Policy TextView
         */
        private SuperDeliveryTextView createPolicyTextView() {
            SuperDeliveryTextView view = new SuperDeliveryTextView(getContext());
            SuperDeliveryTextViewKt.setTypography(view, Typography.B14);
            TextColorBinder.setTextColor(view, ColorProvider.INSTANCE.getGray1());
            String firstText = StringProvider.INSTANCE.getFirstPrivacyPolicy();
            // The two localized parts are joined into one string so they can be styled separately
            // within a single TextView.
            String fullText = firstText + StringProvider.INSTANCE.getSecondPrivacyPolicy();
            SpannableString spannable = new SpannableString(fullText);

            int orangeColor = ColorProvider.INSTANCE.getYellowTextField().value(view.getContext());
            // The span covers only the second part. With a first part of 10 characters and a
            // second of 6, it runs from 10 to 16. If the second part is empty, the span has zero
            // length and nothing is recolored.
            spannable.setSpan(
                    new ForegroundColorSpan(orangeColor),
                    /* start = */ firstText.length(),
                    /* end = */ fullText.length(),
                    /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            view.setText(spannable);

            view.setDefaultLineSpacing();
            // The click listener is set on the whole TextView, so a tap anywhere on the text, not
            // only on the colored part, opens the policy.
            view.setOnClickListener(v -> onPrivacyPolicyClickListener.invoke());
            return view;
        }

        // Entry point for OnClickRouter's other mode: the privacy-policy text.
        public static void onPolicyClick(LoginView loginView, View view) {
            // It invokes the same callback as the policy text's own click listener and reads no
            // state from the form.
            loginView.onPrivacyPolicyClickListener.invoke();
        }


        private SuperDeliveryTextView createTitleTextView() {
            SuperDeliveryTextView view = new SuperDeliveryTextView(getContext());
            view.setText(StringProvider.INSTANCE.getLogin());
            SuperDeliveryTextViewKt.setTypography(view, Typography.B24);
            TextColorBinder.setTextColor(view, ColorProvider.INSTANCE.getAlwaysBlack());
            view.setDefaultLineSpacing();
            return view;
        }

        /**
         * create Login Button
         */
        private SuperDeliveryButton.Solid createLoginButton() {
            SuperDeliveryButton.Solid button = new SuperDeliveryButton.Solid(getContext());
            button.setText(StringProvider.INSTANCE.getLogin());
            // The button only triggers onLoginClick; the button itself carries no validation or
            // enabled state here.
            ViewExtensionsKt.setCClickListener(button, view -> {
                onLoginClick();
                return Unit.INSTANCE;
            });
            return button;
        }

        /**
         * Shared by the button and the password field's Done action. allEditTextsAreValid checks
         * the edit texts inside this card. If any one fails its rule, nothing is sent and the
         * callback is not invoked. Otherwise the current text of both fields is passed, employee
         * ID first.
         */
        final void onLoginClick() {
            if (ViewGroupExtensionsKt.allEditTextsAreValid(this)) {
                onLoginClickListener.invoke(employeeIDEditText.getText(), passwordEditText.getText());
            }
        }

    }
}
