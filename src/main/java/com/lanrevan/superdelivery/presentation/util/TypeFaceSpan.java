/*
 * Text span that forces one fixed Typeface onto the paint used both to measure and to draw the
 * spanned text, so the characters it covers render in that face.
 */
package com.lanrevan.superdelivery.presentation.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

public final class TypeFaceSpan extends MetricAffectingSpan {

    private final Typeface typeFace;

    public TypeFaceSpan(Typeface typeface) {
        Intrinsics.checkNotNullParameter(typeface, "typeFace");
        this.typeFace = typeface;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored when drawing, whereas updateMeasureState below throws on a null
        // paint.
        if (textPaint != null) {
            textPaint.setTypeface(this.typeFace);
        }
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        textPaint.setTypeface(this.typeFace);
    }
}
