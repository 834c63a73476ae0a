/*
 * Singleton that builds the Koin parameters for creating CreateOrderViewModel. It holds a single
 * value, the timeout text from StringProvider, which is read again on each invoke.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import com.lanrevan.superdelivery.presentation.ncs.StringProvider;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TimeoutParametersAction extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
    public static final TimeoutParametersAction INSTANCE = new TimeoutParametersAction();

    @Override
    public final ParametersHolder invoke() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(StringProvider.INSTANCE.getTimeout());
    }

    TimeoutParametersAction() {
        super(0);
    }
}
