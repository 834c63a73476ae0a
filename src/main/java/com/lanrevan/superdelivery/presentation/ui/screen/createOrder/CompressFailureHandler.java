/*
 * Called with the throwable when image compression fails. It ignores the throwable and shows the
 * fragment's error toast with the shared error-occurred text, so the photo file is left as it was
 * and nothing is uploaded.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import com.lanrevan.superdelivery.presentation.ncs.StringProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CompressFailureHandler extends Lambda implements Function1 {
    final CreateOrderFragment fragment;

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        this.fragment.errorToast(StringProvider.INSTANCE.getAnErrorOccurred());
    }

    CompressFailureHandler(CreateOrderFragment createOrderFragment) {
        super(1);
        this.fragment = createOrderFragment;
    }
}
