package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail;

import com.lanrevan.superdelivery.presentation.ncs.StringProvider;

import gb.a_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless and shared through INSTANCE. Each call reads the error text from StringProvider again
 * instead of caching it.
 */
final class ErrorMessageProvider
        extends Lambda<a_2>
        implements Function0<a_2> {
    @Override
    public final a_2 invoke() {
        StringProvider stringProvider = StringProvider.INSTANCE;
        final String anErrorOccurred = stringProvider.getAnErrorOccurred();
        return o2.a_2.s(anErrorOccurred);
    }

    public ErrorMessageProvider() {
        super(0);
    }

    public static final ErrorMessageProvider INSTANCE = new ErrorMessageProvider();
}
