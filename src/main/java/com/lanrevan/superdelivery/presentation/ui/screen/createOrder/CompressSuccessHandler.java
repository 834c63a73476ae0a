/*
 * Runs after compression succeeds and asks the fragment's view model to upload the file. The
 * bitmap it receives is not read, because compress has already saved the compressed image into
 * that same file.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import android.graphics.Bitmap;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CompressSuccessHandler extends Lambda implements Function1 {
    final File file;
    final CreateOrderFragment fragment;

    @Override
    public Object invoke(Object p1) {
        invoke((Bitmap) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Bitmap bitmap) {
        long length = this.file.length() / 1024;
        this.fragment.getViewModel().uploadImage(this.file);
    }

    CompressSuccessHandler(File file, CreateOrderFragment createOrderFragment) {
        super(1);
        this.file = file;
        this.fragment = createOrderFragment;
    }
}
