/*
 * Builds a bottom-sheet dialog that lists one radio button per language, with the given current
 * language pre-checked, and reports a tap on any other language to the callback. All of the work
 * happens in the constructor: it sets the title, fills a RadioGroup with the buttons and hands the
 * group to setupView. A click goes from onLanguageClick, through a post delayed by 300 ms on the
 * tapped button, to dispatchLanguageSelected and then notifyLanguageSelected, which invokes
 * onLanguageSelected. The dialog only reports the choice and does not change the language itself.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.selectlanguage.sub;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.common.dialog.BaseBottomSheetDialog;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryRadioButton;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import layoutparams.LayoutMargins;
import layoutparams.LinearLayoutParams;

public final class SelectLanguageDialog extends BaseBottomSheetDialog {
  private final List<LocalizationManager.Language> languages;
  private final LocalizationManager.Language selectedLanguage;
  /**
   * Receives the newly picked language. It is called only for buttons other than the current
   * language.
   */
  private final Function1<LocalizationManager.Language, Unit> onLanguageSelected;
  private final int halfPadding;

  public SelectLanguageDialog(Context context, LocalizationManager localizationManager, List<LocalizationManager.Language> languages, LocalizationManager.Language selectedLanguage, Function1<? super LocalizationManager.Language, Unit> onLanguageSelected) {
    super(context, localizationManager);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
    Intrinsics.checkNotNullParameter(languages, "languages");
    Intrinsics.checkNotNullParameter(onLanguageSelected, "onLanguageSelected");
    this.languages = languages;
    // selectedLanguage is not null-checked. If it is null, areEqual is false for every non-null
    // language, so no button is pre-checked and every button gets a click listener.
    this.selectedLanguage = selectedLanguage;
    // Narrows the wildcard function type so it can be invoked with a Language.
    this.onLanguageSelected = (Function1<LocalizationManager.Language, Unit>)onLanguageSelected;
    halfPadding = DpProvider.General.INSTANCE.getHalfPadding();
    setDialogTitle(StringProvider.INSTANCE.getSelectLanguage());
    RadioGroup radioGroup = new RadioGroup(context);
    int i = halfPadding;
    // Adds halfPadding above and below the group only; the horizontal spacing comes from each
    // button's margins.
    radioGroup.setPaddingRelative(0, i, 0, i);
    for (LocalizationManager.Language language2 : languages) {
      SuperDeliveryRadioButton superDeliveryRadioButton = new SuperDeliveryRadioButton(context, localizationManager);
      superDeliveryRadioButton.setText((CharSequence)language2.getName());
      // Intrinsics.areEqual is a null-safe equals, so matching depends on Language.equals.
      boolean check = Intrinsics.areEqual(language2, selectedLanguage);
      // The current language gets no listener, so tapping it never fires the callback.
      if (!check) {
        superDeliveryRadioButton.setOnClickListener(view -> onLanguageClick(
          superDeliveryRadioButton,
          this,
          language2,
          view
        ));
      }
      int i2 = LinearLayoutParams.stability;
      LinearLayoutParams linearLayoutParams2 = LinearLayoutParams.Companion.create();
      DpProvider.General general = DpProvider.General.INSTANCE;
      // Gives each button the standard padding as start and end margins, with none above or below.
      LayoutMargins.setMargins(linearLayoutParams2, general.getPadding(), 0, general.getPadding(), 0);
      superDeliveryRadioButton.setLayoutParams(linearLayoutParams2);
      radioGroup.addView((View)superDeliveryRadioButton);
      boolean check2 = Intrinsics.areEqual(language2, selectedLanguage);
      if (check2) {
        // RadioGroup.check looks the button up by view id, so this runs after addView, once the
        // button is a child of the group.
        radioGroup.check((int)superDeliveryRadioButton.getId());
      }
    }
    // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT.
    int size = -2;
    setupView((View)radioGroup, size);
  }

  /**
   * The clicked View argument is ignored; the button captured when the listener was built is used
   * to post the delayed work on the UI thread.
   */
  private static final void onLanguageClick(SuperDeliveryRadioButton button, SelectLanguageDialog selectLanguageDialog, LocalizationManager.Language language, View view) {
    Intrinsics.checkNotNullParameter(button, "$this_apply");
    Intrinsics.checkNotNullParameter(selectLanguageDialog, "this$0");
    Intrinsics.checkNotNullParameter(language, "$language");
    // the selection is reported after a short delay
    button.postDelayed(() -> dispatchLanguageSelected(selectLanguageDialog, language), 300L);
  }

  private static final void notifyLanguageSelected(SelectLanguageDialog selectLanguageDialog, LocalizationManager.Language language) {
    Intrinsics.checkNotNullParameter(selectLanguageDialog, "this$0");
    Intrinsics.checkNotNullParameter(language, "$language");
    selectLanguageDialog.onLanguageSelected.invoke(language);
  }

  /**
   * Public static relay that lets the posted Runnable reach the private notifyLanguageSelected.
   */
  public static void dispatchLanguageSelected(SelectLanguageDialog selectLanguageDialog, LocalizationManager.Language language) {
    notifyLanguageSelected(selectLanguageDialog, language);
  }
}
