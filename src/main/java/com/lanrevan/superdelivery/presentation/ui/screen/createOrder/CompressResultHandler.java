/*
 * Receives the result of compressing a camera photo and attaches one handler for each outcome: on
 * success the file is uploaded through the view model, and on failure an error toast is shown.
 * Only the success side needs the file, because compression writes its output back into that file.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.CompressTransformation;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CompressResultHandler extends Lambda implements Function1 {
    final File file;
    final CreateOrderFragment fragment;

    @Override
    public Object invoke(Object p1) {
        invoke((CompressTransformation.CompressResult) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(CompressTransformation.CompressResult compressResult) {
        compressResult.onSuccess(new CompressSuccessHandler(this.file, this.fragment));
        compressResult.onFailure(new CompressFailureHandler(this.fragment));
    }

    CompressResultHandler(File file, CreateOrderFragment createOrderFragment) {
        super(1);
        this.file = file;
        this.fragment = createOrderFragment;
    }
}
