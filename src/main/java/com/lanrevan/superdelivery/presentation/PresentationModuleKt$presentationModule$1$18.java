/*
 * Koin definition function that returns a new PickPhotoImpl as the PickPhoto interface, using
 * neither the scope nor the parameters.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.PickPhoto;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.PickPhotoImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$18 extends Lambda<PickPhoto> implements Function2<Scope, ParametersHolder, PickPhoto> {
    public static final PresentationModuleKt$presentationModule$1$18 INSTANCE = new PresentationModuleKt$presentationModule$1$18();

    @Override 
    public final PickPhoto invoke(Scope scope, ParametersHolder params) {
        // The label passed here is used only in the error message if Koin supplies a null scope.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "it");
        // There is one new instance per call and no scope lookups, so resolving PickPhoto cannot
        // fail for want of another definition.
        return new PickPhotoImpl();
    }

    public PresentationModuleKt$presentationModule$1$18() {
        super(2);
    }
}
