/*
 * Koin lookup function that returns the LocalizationManager registered in the Koin scope of the
 * given Android component, using the stored qualifier and parameter supplier.
 * BaseBottomSheetDialogFragmentVM wraps it in LazyKt.lazy with the dialog as callbacks and null
 * qualifier and parameters, so invoke runs on the first getLocalizationManager() call and the lazy
 * keeps the result.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture;

import android.content.ComponentCallbacks;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class BottomSheetLocalizationManagerProvider extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;

    final Qualifier qualifier;

    final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Koin keys definitions by the KClass, and a null qualifier selects the unqualified
        // LocalizationManager definition.
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(LocalizationManager.class), qualifier, parameters);
    }

    public BottomSheetLocalizationManagerProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
