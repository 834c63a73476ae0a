package com.lanrevan.superdelivery.presentation.ui.architecture;

import android.content.ComponentCallbacks;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;

import o9.k_2;
import o9.w_2;

/**
 * Supplier for BaseFragment's lazy localization manager. Each invoke looks up LocalizationManager
 * through the callbacks with the stored qualifier and parameters, which are null at the shown call
 * site.
 */
public final class FragmentLocalizationManagerProvider extends k_2 implements n9.a_2 {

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

    public FragmentLocalizationManagerProvider(ComponentCallbacks callbacks, hb.a_2 qualifier, n9.a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
