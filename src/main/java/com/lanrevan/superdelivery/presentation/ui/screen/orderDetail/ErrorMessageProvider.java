/*
 * Supplies the Koin parameters used when the order detail view model is built: a single value, the
 * "an error occurred" string from StringProvider, wrapped by parametersOf.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail;

import com.lanrevan.superdelivery.presentation.ncs.StringProvider;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorMessageProvider
        extends Lambda<ParametersHolder>
        implements Function0<ParametersHolder> {
    @Override
    public final ParametersHolder invoke() {
        StringProvider stringProvider = StringProvider.INSTANCE;
        final String anErrorOccurred = stringProvider.getAnErrorOccurred();
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(anErrorOccurred);
    }

    public ErrorMessageProvider() {
        super(0);
    }

    /**
     * One shared instance serves every fragment, and each invoke reads the string again from
     * StringProvider.
     */
    public static final ErrorMessageProvider INSTANCE = new ErrorMessageProvider();
}
