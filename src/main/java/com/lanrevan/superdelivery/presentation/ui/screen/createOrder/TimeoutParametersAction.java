package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import com.lanrevan.superdelivery.presentation.ncs.StringProvider;

import gb.a_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton. It reads the timeout on every invoke, so each view model creation gets the
 * current value.
 */
final class TimeoutParametersAction extends Lambda<a_2> implements Function0<a_2> {
    public static final TimeoutParametersAction INSTANCE = new TimeoutParametersAction();

    @Override
    public final a_2 invoke() {
        return o2.a_2.s(StringProvider.INSTANCE.getTimeout());
    }

    TimeoutParametersAction() {
        super(0);
    }
}
