/*
 * A numeric edit field drawn as a row of underlined boxes, one per digit, instead of as plain
 * text. The constructor sets up the input, adds a watcher that caps the length and adds a click
 * listener that keeps the cursor at the end. On every draw, onDraw recomputes box sizes from the
 * view size, picks each underline colour from forcedColor or the Style, and centres each entered
 * digit in its box. Focus changes and forcedColor updates trigger a redraw.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanrevan.superdelivery.presentation.ncs.TypefaceProvider;

import kotlin.Pair;

import density.DensityUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class PinCodeEditText extends AppCompatEditText {

    private final Style style;
    private final int charCount;
    private boolean focused;
    private final float boxRatio;
    /**
     * Starts as the configured gap in pixels; onDraw overwrites it with the smaller of itself and
     * what fits, so it can only shrink across draws.
     */
    private int spaceBetweenDigits;
    /**
     * Box size in pixels, -1 until the first onDraw computes it from the view height.
     */
    private int rectangleWidth;
    private int rectangleHeight;
    private final float strokeWidth;
    private final Paint rectanglePaint;
    /**
     * When non-null, overrides every box colour chosen from style.
     */
    private Integer forcedColor;

    /**
     * Kotlin default-argument bridge: bit 2 of defaultsMask replaces charCount with 6 and bit 4
     * replaces boxRatio with 1.3, e.g. mask 6 with charCount 4 gives 6 boxes at ratio 1.3; other
     * arguments pass through unchanged.
     */
    public PinCodeEditText(Context context, int charCount, float boxRatio, int spaceBetweenDigits, float strokeWidth,
                           Style style, int defaultsMask, DefaultConstructorMarker marker) {

        this(context, (defaultsMask & 2) != 0 ? 6 : charCount, (defaultsMask & 4) != 0 ? 1.3f : boxRatio, spaceBetweenDigits, strokeWidth, style);
    }

    public PinCodeEditText(Context context, int charCount, float boxRatio, int spaceBetweenDigits, float strokeWidth, Style style) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(style, "style");
        this.charCount = charCount;
        this.boxRatio = boxRatio;
        this.spaceBetweenDigits = spaceBetweenDigits;
        this.strokeWidth = strokeWidth;
        this.style = style;
        this.rectangleWidth = -1;
        this.rectangleHeight = -1;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.rectanglePaint = paint;
        // Input type 2 is the numeric class; the background and cursor are removed because onDraw
        // paints its own boxes.
        setInputType(2);
        setBackgroundResource(0);
        setCursorVisible(false);
        // Action 0 makes every tap move the selection to the end of the text.
        setOnClickListener(new DispatchingClickListener(this, 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Cut the input down to the configured number of digits.
                if (s.length() > charCount) {
                    // Replacing re-enters this watcher, but the text then has exactly charCount
                    // characters, so the check ends the loop.
                    s.replace(0, s.length(), s.subSequence(0, charCount));
                }
            }
        });
    }

    /**
     * Static click handler used by DispatchingClickListener; the null check throws if the text is
     * null.
     */
    public static void moveCursorToEnd(PinCodeEditText pinCodeEditText, View view) {
        Intrinsics.checkNotNullParameter(pinCodeEditText, "this$0");
        CharSequence text = pinCodeEditText.getText();
        Intrinsics.checkNotNull(text);
        pinCodeEditText.setSelection(text.length());
    }

    /**
     * Sizes are recomputed on each draw. Example: height 60, strokeWidth 4, boxRatio 1.3, width
     * 400, 6 digits and gap 20 give box height 56, width 43, a fitting gap of (400-258)/5 = 28, a
     * kept gap of 20 and a start offset of (400-378)/2 = 11.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int count = charCount;
        int gapCount = count - 1;
        rectangleWidth = (int) ((rectangleHeight = (int) (getHeight() - strokeWidth)) / boxRatio);
        spaceBetweenDigits = Math.min((getWidth() - (rectangleWidth * charCount)) / gapCount, spaceBetweenDigits);
        float width = getWidth() - ((spaceBetweenDigits + rectangleWidth) * count);
        float f = 2;
        float startOffset = width / f;
        String code = String.valueOf(getText());
        int boxCount = charCount;
        for (int index = 0; index < boxCount; index++) {
            float left = startOffset + ((spaceBetweenDigits + rectangleWidth) * index);
            boolean hasDigit = index < code.length();
            // forcedColor wins; otherwise ActivationBasedColor marks boxes holding a digit as
            // active, and SolidColor colours all boxes by focus state.
            Integer color = forcedColor;
            int activeDigitColor;
            if (color != null) {
                activeDigitColor = color;
            } else if (style instanceof Style.ActivationBasedColor) {
                activeDigitColor = hasDigit ? ((Style.ActivationBasedColor) style).getActiveDigitColor() : ((Style.ActivationBasedColor) style).getInactiveDigitColor();
            } else if (style instanceof Style.SolidColor) {
                activeDigitColor = focused ? ((Style.SolidColor) style).getFocusedStateColor() : ((Style.SolidColor) style).getNonFocusedStateColor();
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            rectanglePaint.setColor(activeDigitColor);
            // The underline sits at rectangleHeight - strokeWidth/2 so the stroke ends at the box
            // bottom, e.g. y 54 for height 56 and stroke 4.
            canvas.drawLine(((Number) getLine((int) left).getFirst()).floatValue(), rectangleHeight - (strokeWidth / f), ((Number) getLine((int) left).getSecond()).floatValue(), rectangleHeight - (strokeWidth / f), rectanglePaint);
            // Text size is 20dp or half the space above the stroke, whichever is smaller.
            getPaint().setTextSize(Math.min(DensityUtils.dpToPx(20), (rectangleHeight - strokeWidth) / f));
            getPaint().setTypeface(TypefaceProvider.INSTANCE.bold());

            if (code.length() > index) {
                Paint paint = getPaint();
                Intrinsics.checkNotNullExpressionValue(paint, "paint");
                // The paint's alignment is saved and restored so only the digit drawing is
                // centred.
                Paint.Align textAlign = paint.getTextAlign();
                paint.setTextAlign(Paint.Align.CENTER);
                // Draws the single character at index, centred on the box's middle x, with its
                // baseline at half the box height plus half the text size minus 3dp.
                canvas.drawText(code, index, index + 1, left + (rectangleWidth / 2), (rectangleHeight / 2) + (getTextSize() / f) - DensityUtils.dpToPx(3), paint);
                paint.setTextAlign(textAlign);
            }
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Kept for SolidColor; invalidate redraws the boxes in the new colour.
        this.focused = focused;
        invalidate();
    }

    // Start and end x of the underline for the box whose left edge is at startX.
    private final Pair<Float, Float> getLine(int startX) {
        float f = 2;
        // Example: startX 11, width 43 and stroke 4 give 13 to 52, insetting the line by half a
        // stroke at each end.
        return new Pair<>(strokeWidth / f + startX, (startX + rectangleWidth) - (strokeWidth / f));
    }

    /**
     * Only the paint colour changes, and that is the colour onDraw's drawText uses for the digits.
     */
    @Override // android.widget.TextView
    public void setTextColor(int color) {
        getPaint().setColor(color);
    }

    public final boolean getFocused() {
        return this.focused;
    }

    /**
     * Unlike onFocusChanged, this does not invalidate, so the new value shows on the next draw.
     */
    public final void setFocused(boolean focused) {
        this.focused = focused;
    }

    public final Integer getForcedColor() {
        return this.forcedColor;
    }

    /**
     * Null returns to style-based colours; invalidate redraws at once.
     */
    public final void setForcedColor(Integer forcedColor) {
        this.forcedColor = forcedColor;
        invalidate();
    }

    /**
     * Returns the entered text, or null when the editable is null.
     */
    public final String getGetCode() {
        Editable text = getText();
        return text != null ? text.toString() : null;
    }

}
