/*
 * Koin definition function that builds an AndroidParameterUtils with no dependencies; invoke
 * checks both arguments for null and returns a new object each time it is called.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$1 extends Lambda<AndroidParameterUtils> implements Function2<Scope, ParametersHolder, AndroidParameterUtils> {
    public static final PresentationModuleKt$presentationModule$1$1 INSTANCE = new PresentationModuleKt$presentationModule$1$1();

    @Override 
    public final AndroidParameterUtils invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "it");
        // No scope lookups are made, so creating this object cannot fail on a missing Koin
        // definition.
        return new AndroidParameterUtils();
    }

    public PresentationModuleKt$presentationModule$1$1() {
        super(2);
    }
}
