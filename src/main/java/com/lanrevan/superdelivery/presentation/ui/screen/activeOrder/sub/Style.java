/*
 * Colour schemes for PinCodeEditText boxes: the private no-arg constructor is reachable only
 * through the public marker constructor, which each variant calls with null. ActivationBasedColor
 * colours a box by whether it holds a digit, and SolidColor by whether the field has focus. onDraw
 * throws NoWhenBranchMatchedException for any other subclass.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Style {

    private Style() {}

    /**
     * The marker argument is ignored; it only gives subclasses a public route to the private
     * constructor.
     */
    public Style(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ActivationBasedColor extends Style {
        private final int activeDigitColor;
        private final int inactiveDigitColor;

        public ActivationBasedColor(int activeDigitColor, int inactiveDigitColor) {
            super(null);
            this.activeDigitColor = activeDigitColor;
            this.inactiveDigitColor = inactiveDigitColor;
        }

        public final int getActiveDigitColor() {
            return this.activeDigitColor;
        }

        public final int getInactiveDigitColor() {
            return this.inactiveDigitColor;
        }
    }

    public static final class SolidColor extends Style {
        private final int focusedStateColor;
        private final int nonFocusedStateColor;

        public SolidColor(int focusedStateColor, int nonFocusedStateColor) {
            super(null);
            this.focusedStateColor = focusedStateColor;
            this.nonFocusedStateColor = nonFocusedStateColor;
        }

        public final int getFocusedStateColor() {
            return this.focusedStateColor;
        }

        public final int getNonFocusedStateColor() {
            return this.nonFocusedStateColor;
        }
    }

}
