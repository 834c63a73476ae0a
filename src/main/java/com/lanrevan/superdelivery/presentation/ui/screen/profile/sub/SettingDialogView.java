/*
 * Builds a white vertical settings panel that moves between three states by toggling the
 * visibility of children it creates once, rather than replacing views. At first the language list,
 * log-out message and yes/no buttons are GONE, so the panel shows the settings title, the language
 * row, a divider and the log-out row. Clicks on the rows and buttons reach the static show methods
 * through listener objects built with this view and an action number; those methods flip
 * visibilities and retitle the shared header. The inner views are non-static, so they read the
 * enclosing localizationManager and callbacks. Picking a new language calls onLanguageSelected
 * after a delay, and confirming log-out calls onclickLogOut.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile.sub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.presentation.component.IconView;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub.DispatchingClickListener;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub.GroupClickListener;
import com.lanrevan.superdelivery.presentation.ui.screen.home.HomeViewActionClickListener;
import com.lanrevan.superdelivery.presentation.ui.screen.home.HomeViewClickListener;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryRadioButton;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextViewKt;
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography;

import background.ViewBackground;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import density.DensityUtils;

import textcolor.TextColorBinder;

import kotlin.jvm.internal.Intrinsics;

import layoutparams.FrameLayoutParams;
import layoutparams.LinearLayoutParams;
import layoutparams.LayoutMargins;

/**
 * Lint expects custom views to have the standard inflation constructors; this one only has a
 * constructor that takes callbacks, so it can be created only in code and never inflated from XML.
 */
@SuppressLint("ViewConstructor")
public final class SettingDialogView extends LinearLayout {

    /**
     * Read by the inner views for the RTL check, the current language and the language list, so it
     * must be set before any of them are constructed.
     */
    private final LocalizationManager localizationManager;
    /**
     * Invoked only by the "yes" button; this view changes no visibility when it fires.
     */
    private final Function0<Unit> onclickLogOut;
    /**
     * Receives only a language other than the current one, because the current language's radio
     * button gets no click listener.
     */
    private final Function1<LocalizationManager.Language, Unit> onLanguageSelected;

    private final SuperDeliveryTextView title;
    private final LanguageView languageView;
    private final View divider;
    private final LogOutView logOutView;
    private final SuperDeliveryTextView logOutMessage;
    private final LogOutActionView logOutActionView;
    private final SelectLanguageActionView selectLanguageActionView;

    public SettingDialogView(
            Context context,
            LocalizationManager localizationManager,
            Function0<Unit> onclickLogOut,
            Function1<? super LocalizationManager.Language, Unit> onLanguageSelected) {
        super(context);

        this.localizationManager = localizationManager;
        this.onclickLogOut = onclickLogOut;
        // The double cast turns the wildcard parameter into the field's exact type; the field is
        // only ever invoked with Language values.
        this.onLanguageSelected = (Function1<LocalizationManager.Language, Unit>) (Function1<?, ?>) onLanguageSelected;

        // LinearLayout defaults to horizontal, so VERTICAL is what stacks the children top to
        // bottom.
        setOrientation(VERTICAL);
        ViewBackground.setColor(this, ColorProvider.INSTANCE.getAlwaysWhite());

        // Children are added in this order, which is their top-to-bottom order on screen; the
        // fields must all be assigned here because the static show methods read them directly.
        title = createTitle();
        LinearLayoutParams titleParams = LinearLayoutParams.Companion.create();
        DpProvider.General general = DpProvider.General.INSTANCE;
        LayoutMargins.setMargins(titleParams, 0, general.getDefaultMargin8X(), 0, 0);
        addView(title, titleParams);

        languageView = createLanguageView();
        LinearLayoutParams languageParams = LinearLayoutParams.Companion.create();
        LayoutMargins.setMargins(languageParams, general.getDefaultMargin8X(), general.getDefaultMargin4X(),
                general.getDefaultMargin8X(), general.getDefaultMargin());
        addView(languageView, languageParams);

        // The divider is a plain view whose gray background is the visible line: one dp tall,
        // converted to pixels, with -1 passed as its width.
        divider = createDivider();
        int dividerHeight = DensityUtils.dpToPx(1);
        LinearLayoutParams dividerParams = new LinearLayoutParams(-1, dividerHeight);
        LayoutMargins.setMargins(dividerParams, general.getDefaultMargin8X(), general.getDefaultMargin4X(),
                general.getDefaultMargin8X(), 0);
        addView(divider, dividerParams);

        logOutView = createLogOutView();
        LinearLayoutParams logOutParams = LinearLayoutParams.Companion.create();
        LayoutMargins.setMargins(logOutParams, general.getDefaultMargin8X(), general.getDefaultMargin4X(),
                general.getDefaultMargin8X(), 0);
        addView(logOutView, logOutParams);

        logOutMessage = createLogOutMessage();
        LinearLayoutParams logOutMessageParams = LinearLayoutParams.Companion.create();
        LayoutMargins.setMargins(logOutMessageParams, 0, general.getDefaultMargin4X(), 0, 0);
        addView(logOutMessage, logOutMessageParams);

        logOutActionView = createLogOutActionView();
        LinearLayoutParams logOutActionParams = LinearLayoutParams.Companion.create();
        LayoutMargins.setMargins(logOutActionParams, 0, general.getDefaultMargin4X(), 0, 0);
        addView(logOutActionView, logOutActionParams);

        selectLanguageActionView = createSelectLanguageActionView();
        LinearLayoutParams selectLanguageParams = new LinearLayoutParams(-1, -1);
        LayoutMargins.setMargins(selectLanguageParams, 0, general.getDefaultMargin6X(), 0, 0);
        addView(selectLanguageActionView, selectLanguageParams);
    }

    /**
     * The color comes only from the background; the view has no content of its own.
     */
    private View createDivider() {
        View view = new View(getContext());
        ViewBackground.setColor(view, ColorProvider.INSTANCE.getGray2());
        return view;
    }

    private LanguageView createLanguageView() {
        Context context = getContext();

        LanguageView languageView = new LanguageView(context);

        // Action 3 routes a tap on this row to onViewClick, which opens the language list.
        languageView.setOnClickListener(new DispatchingClickListener(this, 3));

        return languageView;
    }

    // Called from the language row's click listener.
    public static void showLanguageSelection(SettingDialogView settingDialogView, View view) {
        // Reuses the top title view, so the header reads "select language" while the list is
        // visible.
        settingDialogView.setTitleText(StringProvider.INSTANCE.getSelectLanguage());

        // Hiding both rows and the divider leaves only the title and the language list, and also
        // removes the log-out row as a click target in this state.
        settingDialogView.logOutView.setVisibility(View.GONE);
        settingDialogView.languageView.setVisibility(View.GONE);
        settingDialogView.logOutMessage.setVisibility(View.GONE);
        settingDialogView.selectLanguageActionView.setVisibility(View.VISIBLE);
        settingDialogView.divider.setVisibility(View.GONE);
    }

    // Entry point for DispatchingClickListener at action 3 (the language row).
    public static void onViewClick(SettingDialogView settingDialogView, View view) {
        showLanguageSelection(settingDialogView, view);
    }

    /**
     * Starts GONE and is shown only by showLogOutConfirmation.
     */
    private LogOutActionView createLogOutActionView() {
        Context context = getContext();
        LogOutActionView logOutActionView = new LogOutActionView(context);
        logOutActionView.setVisibility(View.GONE);
        return logOutActionView;
    }

    /**
     * Starts GONE; showLogOutConfirmation shows it together with the yes/no buttons, and
     * showSettingsFromNo hides it again.
     */
    private SuperDeliveryTextView createLogOutMessage() {
        Context context = getContext();
        SuperDeliveryTextView superDeliveryTextView = new SuperDeliveryTextView(context);
        superDeliveryTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        SuperDeliveryTextViewKt.setTypography(superDeliveryTextView, Typography.R16);
        TextColorBinder.bind(superDeliveryTextView, ColorProvider.INSTANCE.getAlwaysBlack());
        superDeliveryTextView.setText(StringProvider.INSTANCE.getLogOutMessage());
        superDeliveryTextView.setVisibility(View.GONE);

        return superDeliveryTextView;
    }

    private LogOutView createLogOutView() {
        Context context = getContext();
        LogOutView logOutView = new LogOutView(context);

        // Action 1 routes a tap on this row to onGroupClick, which switches to the log-out
        // confirmation.
        logOutView.setOnClickListener(new GroupClickListener(this, 1));

        return logOutView;
    }

    // Called from the log-out row's click listener.
    public static void showLogOutConfirmation(SettingDialogView settingDialogView, View view) {
        // The language list needs no hiding here, because this state is reached only from the
        // settings state, where the list is already GONE.
        settingDialogView.setTitleText(StringProvider.INSTANCE.getLogOut());

        settingDialogView.logOutView.setVisibility(View.GONE);
        settingDialogView.languageView.setVisibility(View.GONE);
        settingDialogView.logOutMessage.setVisibility(View.VISIBLE);
        settingDialogView.logOutActionView.setVisibility(View.VISIBLE);
        settingDialogView.divider.setVisibility(View.GONE);
    }

    // Entry point for GroupClickListener at action 1 (the log-out row).
    public static void onGroupClick(SettingDialogView settingDialogView, View view) {
        showLogOutConfirmation(settingDialogView, view);
    }

    /**
     * Starts GONE and is shown only by showLanguageSelection.
     */
    private SelectLanguageActionView createSelectLanguageActionView() {
        Context context = getContext();
        SelectLanguageActionView selectLanguageActionView = new SelectLanguageActionView(context);
        selectLanguageActionView.setVisibility(View.GONE);
        return selectLanguageActionView;
    }

    /**
     * The same view holds every header text: it is built with the settings string, and
     * setTitleText swaps in the other strings as the state changes.
     */
    private SuperDeliveryTextView createTitle() {
        Context context = getContext();
        SuperDeliveryTextView textView = new SuperDeliveryTextView(context);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        SuperDeliveryTextViewKt.setTypography(textView, Typography.B18);
        TextColorBinder.bind(textView, ColorProvider.INSTANCE.getAlwaysBlack());
        textView.setText(StringProvider.INSTANCE.getSettings());
        return textView;
    }

    /**
     * Always writes to the outer header; the inner views' own title fields are separate views.
     */
    private void setTitleText(String text) {
        title.setText(text);
    }

    /**
     * Row showing the "language" label at one edge, and at the other edge the current language
     * name followed by an arrow icon.
     */
    public final class LanguageView extends FrameLayout {

        private final SuperDeliveryTextView title;
        private final SuperDeliveryTextView currentLanguage;

        public LanguageView(Context context) {
            super(context);

            this.title = createTitle();
            FrameLayout.LayoutParams titleParams = FrameLayoutParams.Companion.create();
            titleParams.gravity = 8388627;
            addView(title, titleParams);

            this.currentLanguage = createCurrentLanguage();
            FrameLayout.LayoutParams currentLanguageParams = FrameLayoutParams.Companion.create();
            // The name shares its gravity with the arrow, so both sit at the same edge of the row.
            currentLanguageParams.gravity = 8388629;
            DpProvider.General general = DpProvider.General.INSTANCE;
            int defaultIconSize = general.getDefaultIconSize();
            // Reserves space equal to the icon size plus a 4X margin so the name does not overlap
            // the arrow placed at the same edge.
            LayoutMargins.setMargins(currentLanguageParams, 0, 0, general.getDefaultMargin4X() + defaultIconSize, 0);
            addView(currentLanguage, currentLanguageParams);

            IconView rightArrow = new IconView(context);
            // Mirrors the arrow for right-to-left layouts so it points the same way relative to
            // the text in both directions.
            if (localizationManager.isRTL()) {
                rightArrow.setIcon("Arrow-Left");
            } else {
                rightArrow.setIcon("Arrow-Right");
            }
            rightArrow.setColor(ColorProvider.INSTANCE.getTitle());

            // 24 dp converted to pixels gives the arrow's fixed square size.
            int iconSize = DensityUtils.dpToPx(24);
            FrameLayout.LayoutParams arrowParams = new FrameLayoutParams(iconSize, iconSize);
            arrowParams.gravity = 8388629;
            addView(rightArrow, arrowParams);
        }

        private SuperDeliveryTextView createCurrentLanguage() {
            Context context = getContext();

            SuperDeliveryTextView superDeliveryTextView = new SuperDeliveryTextView(context);

            superDeliveryTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            SuperDeliveryTextViewKt.setTypography(superDeliveryTextView, Typography.B14);
            TextColorBinder.bind(superDeliveryTextView, ColorProvider.INSTANCE.getTitle());
            // getCurrentLanguage may return null; in that case the text is set to null and the
            // name slot stays empty.
            LocalizationManager.Language language = localizationManager.getCurrentLanguage();
            superDeliveryTextView.setText(language != null ? language.getName() : null);

            return superDeliveryTextView;
        }

        private SuperDeliveryTextView createTitle() {
            Context context = getContext();

            SuperDeliveryTextView textView = new SuperDeliveryTextView(context);

            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            SuperDeliveryTextViewKt.setTypography(textView, Typography.B14);
            TextColorBinder.bind(textView, ColorProvider.INSTANCE.getGray1());
            textView.setText(StringProvider.INSTANCE.getLanguage());

            return textView;
        }
    }

    /**
     * Row with a red "log out" label and a red log-out icon at the opposite edge; tapping it opens
     * the confirmation through the listener set in createLogOutView.
     */
    public final class LogOutView extends FrameLayout {
        private final SuperDeliveryTextView title;

        public LogOutView(Context context) {
            super(context);

            this.title = createTitle();
            FrameLayout.LayoutParams titleParams = FrameLayoutParams.Companion.create();
            titleParams.gravity = 8388627;
            addView(title, titleParams);

            IconView logOutIcon = new IconView(context);
            logOutIcon.setIcon("Logout");
            logOutIcon.setColor(ColorProvider.INSTANCE.getRed());

            int iconSize = DensityUtils.dpToPx(24);
            FrameLayout.LayoutParams iconParams = new FrameLayoutParams(iconSize, iconSize);
            iconParams.gravity = 8388629;
            addView(logOutIcon, iconParams);
        }

        private SuperDeliveryTextView createTitle() {
            Context context = getContext();

            SuperDeliveryTextView textView = new SuperDeliveryTextView(context);

            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            SuperDeliveryTextViewKt.setTypography(textView, Typography.B14);
            TextColorBinder.bind(textView, ColorProvider.INSTANCE.getRed());
            textView.setText(StringProvider.INSTANCE.getLogOut());

            return textView;
        }
    }

    /**
     * Row of "no" and "yes" buttons, shown only during log-out confirmation.
     */
    public final class LogOutActionView extends LinearLayout {

        private final SuperDeliveryButton.Solid noBTN;
        private final SuperDeliveryButton.Outlined yesBTN;

        public LogOutActionView(Context context) {
            super(context);

            this.noBTN = createNoBTN();
            LinearLayout.LayoutParams noParams = LinearLayoutParams.Companion.createBasic();
            noParams.gravity = 8388627;
            // Both buttons carry weight 1, so the row's spare width is split equally between them.
            noParams.weight = 1.0f;
            DpProvider.General general = DpProvider.General.INSTANCE;
            LayoutMargins.setAllMargins(noParams, general.getDefaultMargin4X());
            addView(noBTN, noParams);

            this.yesBTN = createYesBTN();
            LinearLayout.LayoutParams yesParams = LinearLayoutParams.Companion.createBasic();
            yesParams.gravity = 8388627;
            yesParams.weight = 1.0f;
            LayoutMargins.setAllMargins(yesParams, general.getDefaultMargin4X());
            addView(yesBTN, yesParams);
        }

        private SuperDeliveryButton.Solid createNoBTN() {
            Context context = getContext();

            SuperDeliveryButton.Solid superDeliveryButton = new SuperDeliveryButton.Solid(context);

            superDeliveryButton.setTextTypography(Typography.R14);
            superDeliveryButton.setText(StringProvider.INSTANCE.getNo());
            // Action 2 on this listener sends "no" to showSettingsFromNo, which reverses
            // showLogOutConfirmation.
            superDeliveryButton.setOnClickListener(new HomeViewClickListener(2, SettingDialogView.this));

            return superDeliveryButton;
        }

        // Called from the "no" button's click listener.
        public static void showSettingsFromNo(SettingDialogView settingDialogView, View view) {
            // Restores exactly the layout the constructor produced: settings title, both rows and
            // divider visible, message and buttons hidden; the language list is already GONE in
            // this state.
            settingDialogView.setTitleText(StringProvider.INSTANCE.getSettings());
            settingDialogView.logOutView.setVisibility(View.VISIBLE);
            settingDialogView.languageView.setVisibility(View.VISIBLE);
            settingDialogView.logOutMessage.setVisibility(View.GONE);
            settingDialogView.logOutActionView.setVisibility(View.GONE);
            settingDialogView.divider.setVisibility(View.VISIBLE);
        }

        /**
         * The outlined style with red text sets "yes" apart from the solid "no" button.
         */
        private SuperDeliveryButton.Outlined createYesBTN() {
            Context context = getContext();

            SuperDeliveryButton.Outlined superDeliveryButton = new SuperDeliveryButton.Outlined(context);

            superDeliveryButton.setTextTypography(Typography.R14);
            superDeliveryButton.setTextColor(ColorProvider.INSTANCE.getRed());
            superDeliveryButton.setText(StringProvider.INSTANCE.getYes());
            // Action 2 on this listener sends "yes" to logOutFromYes.
            superDeliveryButton.setOnClickListener(new HomeViewActionClickListener(2, SettingDialogView.this));

            return superDeliveryButton;
        }

        // Called from the "yes" button's click listener.
        public static void logOutFromYes(SettingDialogView settingDialogView, View view) {
            // Only forwards to the callback; the dialog stays in its confirmation layout.
            settingDialogView.onclickLogOut.invoke();
        }
    }

    /**
     * Radio list with one button per language from localizationManager, with the current language
     * pre-checked.
     */
    public final class SelectLanguageActionView extends FrameLayout {

        private final int halfPadding;

        public SelectLanguageActionView(Context context) {
            super(context);

            // Read once and applied as both top and bottom padding of the radio group.
            this.halfPadding = DpProvider.General.INSTANCE.getHalfPadding();

            RadioGroup radioGroup = new RadioGroup(context);
            radioGroup.setPaddingRelative(0, halfPadding, 0, halfPadding);

            // Each button and its language are captured in final variables so that the delayed
            // callback reports the language of the button that was tapped.
            for (final LocalizationManager.Language language : localizationManager.getLanguages()) {
                SuperDeliveryRadioButton superDeliveryRadioButton =
                        new SuperDeliveryRadioButton(context, localizationManager);

                final SuperDeliveryRadioButton radioButton = superDeliveryRadioButton;
                radioButton.setText(language.getName());

                // areEqual treats two nulls as equal and otherwise uses equals, so if
                // getCurrentLanguage returns null, every language gets a listener and none is
                // checked. Tapping the already-current language does nothing.
                if (!Intrinsics.areEqual(language, localizationManager.getCurrentLanguage())) {
                    // Report the choice after a short delay so the radio button can show its checked state.
                    radioButton.setOnClickListener(view -> radioButton.postDelayed(
                            () -> onLanguageSelected.invoke(language), 300L));
                }
                // Padding-sized margins on both sides inset each button from the group's edges.
                LinearLayoutParams buttonParams = LinearLayoutParams.Companion.create();
                DpProvider.General general = DpProvider.General.INSTANCE;
                LayoutMargins.setMargins(buttonParams, general.getPadding(), 0, general.getPadding(), 0);
                radioButton.setLayoutParams(buttonParams);
                // The button is added before check is called because RadioGroup gives a generated
                // id to a child added without one; check needs that id to select the button.
                radioGroup.addView(superDeliveryRadioButton);

                // Only the button matching the current language is checked, which gives the group
                // its initial selection without firing any listener set here.
                if (Intrinsics.areEqual(language, localizationManager.getCurrentLanguage())) {
                    radioGroup.check(superDeliveryRadioButton.getId());
                }
            }

            addView(radioGroup, -2);
        }
    }
}
