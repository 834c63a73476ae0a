package com.lanrevan.superdelivery.presentation.ui.architecture;

import android.content.ComponentCallbacks;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;

import o9.k_2;
import o9.w_2;

/**
 * Supplier for the bottom sheet's lazy localization manager. Each invoke looks up
 * LocalizationManager through the callbacks, passing the stored qualifier and parameters; both are
 * null where this is built.
 */
public final class BottomSheetLocalizationManagerProvider extends k_2 implements n9.a_2 {

    final ComponentCallbacks callbacks;

    final hb.a_2 qualifier;

    final n9.a_2 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        hb.a_2 qualifier = this.qualifier;
        n9.a_2 parameters = this.parameters;
        return androidx.constraintlayout.widget.k_2.h(callbacks).a(parameters, w_2.a(LocalizationManager.class), qualifier);
    }

    public BottomSheetLocalizationManagerProvider(ComponentCallbacks callbacks, hb.a_2 qualifier, n9.a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
