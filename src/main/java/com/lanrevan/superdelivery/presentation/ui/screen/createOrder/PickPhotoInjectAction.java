/*
 * Resolves a PickPhoto from the Koin scope of the given component, using the stored qualifier and
 * parameter producer; CreateOrderFragment passes null for both. Each invoke does a new lookup, but
 * the fragment wraps this in a lazy, so the lookup runs once, on first use of the photo helper.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import android.content.ComponentCallbacks;

import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.PickPhoto;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PickPhotoInjectAction extends Lambda implements Function0 {
    final ComponentCallbacks injectTarget;
    final Function0 parameters;
    final Qualifier qualifier;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.injectTarget;
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(PickPhoto.class), this.qualifier, this.parameters);
    }

    public PickPhotoInjectAction(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 action) {
        super(0);
        this.injectTarget = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = action;
    }
}
