/*
 * Holds a fixed palette as static ThemeColor constants, built once when the class loads and
 * exposed through getters on the single INSTANCE. Each color is parsed from a hex literal with
 * Color.parseColor and passed twice to the ThemeColor constructor, so both values are identical
 * for every entry here. Translucent variants come from a base color through sameColorAlpha.
 * Because every field is static and final, a getter returns the same object on every call and all
 * callers share it.
 */
package com.lanrevan.superdelivery.presentation.ncs;

import android.graphics.Color;

import app.theme.ThemeColor;

public final class ColorProvider {

    /**
     * INSTANCE is created before the palette fields in textual order, but the constructor reads
     * none of them, and by the time any getter runs, class initialization has set them all.
     */
    public static final ColorProvider INSTANCE = new ColorProvider();

    /**
     * -1 is the signed int form of 0xFFFFFFFF, so every alpha and color bit is set.
     */
    private static final ThemeColor alwaysWhite = new ThemeColor(-1, Integer.valueOf(-1));
    /**
     * -16777216 is -2^24, the signed form of 0xFF000000: full alpha with the color bits cleared.
     */
    private static final ThemeColor alwaysBlack = new ThemeColor(-16777216, Integer.valueOf(-16777216));
    /**
     * Zero clears alpha as well as color.
     */
    private static final ThemeColor alwaysTransparent = new ThemeColor(0, Integer.valueOf(0));

    /**
     * Holds the same value as alwaysWhite but is a separate object, so either one can be changed
     * without affecting the other.
     */
    private static final ThemeColor defaultBackground = new ThemeColor(-1, Integer.valueOf(-1));
    /**
     * Must stay below defaultBackground, because static fields initialize in textual order and a
     * derived field placed above its base would call sameColorAlpha on null and fail class
     * loading. The names pair each argument with a share of 255: 30% of 255 is 76.5, which gives
     * 76.
     */
    private static final ThemeColor defaultBackgroundAlpha30 = defaultBackground.sameColorAlpha(76);

    /**
     * Color.parseColor reads a six-digit literal as fully opaque. A malformed literal throws
     * IllegalArgumentException during class initialization, which makes every later use of
     * ColorProvider fail.
     */
    private static final ThemeColor tint = new ThemeColor(Color.parseColor("#D51F27"), Integer.valueOf(Color.parseColor("#D51F27")));
    private static final ThemeColor tintAlpha30 = tint.sameColorAlpha(76);
    /**
     * The same rule as 76: 10% of 255 is 25.5, which gives 25, and 15% is 38.25, which gives 38 on
     * the next line.
     */
    private static final ThemeColor tintAlpha10 = tint.sameColorAlpha(25);
    private static final ThemeColor tintAlpha15 = tint.sameColorAlpha(38);

    private static final ThemeColor tintSecondary = new ThemeColor(Color.parseColor("#F39905"), Integer.valueOf(Color.parseColor("#F39905")));
    /**
     * A standalone opaque color, not derived from tint.
     */
    private static final ThemeColor greentint = new ThemeColor(Color.parseColor("#24A771"), Integer.valueOf(Color.parseColor("#24A771")));
    private static final ThemeColor title = new ThemeColor(Color.parseColor("#333333"), Integer.valueOf(Color.parseColor("#333333")));

    /**
     * 102 is exactly 40% of 255; it is declared after tintSecondary for the initialization-order
     * reason given above.
     */
    private static final ThemeColor tintSecondaryAlpha40 = tintSecondary.sameColorAlpha(102);
    private static final ThemeColor tintTertiary = new ThemeColor(Color.parseColor("#E75C63"), Integer.valueOf(Color.parseColor("#E75C63")));

    private static final ThemeColor bannersBackground = new ThemeColor(Color.parseColor("#F7FAFB"), Integer.valueOf(Color.parseColor("#F7FAFB")));

    /**
     * gray1 to gray10 are numbered, not ordered by lightness: gray2 #E6E6E6 is lighter than gray3
     * #B3B3B3, and gray6 #FAFAFA is lighter still.
     */
    private static final ThemeColor gray1 = new ThemeColor(Color.parseColor("#808080"), Integer.valueOf(Color.parseColor("#808080")));
    private static final ThemeColor gray2 = new ThemeColor(Color.parseColor("#E6E6E6"), Integer.valueOf(Color.parseColor("#E6E6E6")));
    private static final ThemeColor gray3 = new ThemeColor(Color.parseColor("#B3B3B3"), Integer.valueOf(Color.parseColor("#B3B3B3")));
    private static final ThemeColor gray4 = new ThemeColor(Color.parseColor("#999999"), Integer.valueOf(Color.parseColor("#999999")));
    private static final ThemeColor gray5 = new ThemeColor(Color.parseColor("#616161"), Integer.valueOf(Color.parseColor("#616161")));
    private static final ThemeColor gray6 = new ThemeColor(Color.parseColor("#FAFAFA"), Integer.valueOf(Color.parseColor("#FAFAFA")));
    private static final ThemeColor gray7 = new ThemeColor(Color.parseColor("#4D4D4D"), Integer.valueOf(Color.parseColor("#4D4D4D")));
    private static final ThemeColor gray8 = new ThemeColor(Color.parseColor("#F2F2F2"), Integer.valueOf(Color.parseColor("#F2F2F2")));
    private static final ThemeColor gray9 = new ThemeColor(Color.parseColor("#F9F9F9"), Integer.valueOf(Color.parseColor("#F9F9F9")));
    private static final ThemeColor gray10 = new ThemeColor(Color.parseColor("#B7BEB7"), Integer.valueOf(Color.parseColor("#B7BEB7")));
    private static final ThemeColor hint = new ThemeColor(Color.parseColor("#949494"), Integer.valueOf(Color.parseColor("#949494")));

    /**
     * Close to gray2 and gray8 but kept as its own literal, so it changes independently of them.
     */
    private static final ThemeColor border = new ThemeColor(Color.parseColor("#EEEEEE"), Integer.valueOf(Color.parseColor("#EEEEEE")));
    /**
     * Base for redAlpha40 and redAlpha18 below; its value differs from both tint and error.
     */
    private static final ThemeColor red = new ThemeColor(Color.parseColor("#EB5757"), Integer.valueOf(Color.parseColor("#EB5757")));

    private static final ThemeColor blue = new ThemeColor(Color.parseColor("#2271D6"), Integer.valueOf(Color.parseColor("#2271D6")));
    /**
     * warning and error are standalone literals that nothing is derived from.
     */
    private static final ThemeColor warning = new ThemeColor(Color.parseColor("#FFA400"), Integer.valueOf(Color.parseColor("#FFA400")));
    private static final ThemeColor error = new ThemeColor(Color.parseColor("#E81819"), Integer.valueOf(Color.parseColor("#E81819")));

    /**
     * Both are derived from red, declared above. 18% of 255 is 45.9, and the argument is 45,
     * rounded down like the others.
     */
    private static final ThemeColor redAlpha40 = red.sameColorAlpha(102);
    private static final ThemeColor redAlpha18 = red.sameColorAlpha(45);

    /**
     * yellowTransparent and warningBackgroundColor parse the same literal into two distinct
     * objects. Six-digit literals such as this give full alpha; only greenTransparent below sets
     * its own alpha.
     */
    private static final ThemeColor yellowTransparent = new ThemeColor(Color.parseColor("#FFF6E8"), Integer.valueOf(Color.parseColor("#FFF6E8")));
    private static final ThemeColor yellowTextField = new ThemeColor(Color.parseColor("#FEE4BA"), Integer.valueOf(Color.parseColor("#FEE4BA")));
    private static final ThemeColor yellowText = new ThemeColor(Color.parseColor("#D88805"), Integer.valueOf(Color.parseColor("#D88805")));
    private static final ThemeColor yellow = new ThemeColor(Color.parseColor("#A26604"), Integer.valueOf(Color.parseColor("#A26604")));
    private static final ThemeColor warningBackgroundColor = new ThemeColor(Color.parseColor("#FFF6E8"), Integer.valueOf(Color.parseColor("#FFF6E8")));
    private static final ThemeColor warningBorderColor = new ThemeColor(Color.parseColor("#FDDBA3"), Integer.valueOf(Color.parseColor("#FDDBA3")));
    private static final ThemeColor warningTextYellow = new ThemeColor(Color.parseColor("#BD7704"), Integer.valueOf(Color.parseColor("#BD7704")));

    /**
     * Several greens sit close together under different names, for example green3 #00CC6A and
     * fillProgress #03C169. Each getter returns only its own field, so swapping one name for
     * another changes the color drawn.
     */
    private static final ThemeColor green = new ThemeColor(Color.parseColor("#32CB5D"), Integer.valueOf(Color.parseColor("#32CB5D")));
    private static final ThemeColor green2 = new ThemeColor(Color.parseColor("#D6F5DB"), Integer.valueOf(Color.parseColor("#D6F5DB")));
    private static final ThemeColor green3 = new ThemeColor(Color.parseColor("#00CC6A"), Integer.valueOf(Color.parseColor("#00CC6A")));
    /**
     * An eight-digit literal is read as #AARRGGBB, so this color has alpha 0x1F, which is 31 of
     * 255 or about 12%, over RGB 1C C0 89. It is the only literal here that carries its own alpha.
     */
    private static final ThemeColor greenTransparent = new ThemeColor(Color.parseColor("#1F1CC089"), Integer.valueOf(Color.parseColor("#1F1CC089")));

    private static final ThemeColor outlineTextColor = new ThemeColor(Color.parseColor("#666666"), Integer.valueOf(Color.parseColor("#666666")));

    /**
     * A matching red set for text, border and background, defined as separate literals rather than
     * derived from red.
     */
    private static final ThemeColor redTextColor = new ThemeColor(Color.parseColor("#AA191F"), Integer.valueOf(Color.parseColor("#AA191F")));
    private static final ThemeColor redBorderColor = new ThemeColor(Color.parseColor("#EE8B8F"), Integer.valueOf(Color.parseColor("#EE8B8F")));
    private static final ThemeColor redBackgroundColor = new ThemeColor(Color.parseColor("#F8D1D2"), Integer.valueOf(Color.parseColor("#F8D1D2")));

    /**
     * The progress colors below are plain literals that do not depend on the green family above.
     */
    private static final ThemeColor disableColor = new ThemeColor(Color.parseColor("#CCCCCC"), Integer.valueOf(Color.parseColor("#CCCCCC")));
    private static final ThemeColor emptyProgress = new ThemeColor(Color.parseColor("#F1F1FA"), Integer.valueOf(Color.parseColor("#F1F1FA")));
    private static final ThemeColor fillProgress = new ThemeColor(Color.parseColor("#03C169"), Integer.valueOf(Color.parseColor("#03C169")));
    private static final ThemeColor fillProgressBorder = new ThemeColor(Color.parseColor("#C3FBE1"), Integer.valueOf(Color.parseColor("#C3FBE1")));

    /**
     * The dot color and its border are independent literals.
     */
    private static final ThemeColor stepDotColor = new ThemeColor(Color.parseColor("#B4B4B4"), Integer.valueOf(Color.parseColor("#B4B4B4")));
    private static final ThemeColor stepDotBorderColor = new ThemeColor(Color.parseColor("#DEDEDE"), Integer.valueOf(Color.parseColor("#DEDEDE")));

    /**
     * Each getter returns the shared static field. Getters are sorted by name, not by the field
     * order above.
     */
    public final ThemeColor getAlwaysBlack() { return alwaysBlack; }
    public final ThemeColor getAlwaysTransparent() { return alwaysTransparent; }
    public final ThemeColor getAlwaysWhite() { return alwaysWhite; }

    public final ThemeColor getBannersBackground() { return bannersBackground; }
    public final ThemeColor getBlue() { return blue; }
    public final ThemeColor getBorder() { return border; }

    public final ThemeColor getDefaultBackground() { return defaultBackground; }
    public final ThemeColor getDefaultBackgroundAlpha30() { return defaultBackgroundAlpha30; }
    public final ThemeColor getDisableColor() { return disableColor; }

    public final ThemeColor getEmptyProgress() { return emptyProgress; }
    public final ThemeColor getError() { return error; }

    public final ThemeColor getFillProgress() { return fillProgress; }
    public final ThemeColor getFillProgressBorder() { return fillProgressBorder; }

    /**
     * getGray10 follows getGray1 because the names sort as strings.
     */
    public final ThemeColor getGray1() { return gray1; }
    public final ThemeColor getGray10() { return gray10; }
    public final ThemeColor getGray2() { return gray2; }
    public final ThemeColor getGray3() { return gray3; }
    public final ThemeColor getGray4() { return gray4; }
    public final ThemeColor getGray5() { return gray5; }
    public final ThemeColor getGray6() { return gray6; }
    public final ThemeColor getGray7() { return gray7; }
    public final ThemeColor getGray8() { return gray8; }
    public final ThemeColor getGray9() { return gray9; }

    public final ThemeColor getGreen() { return green; }
    public final ThemeColor getGreen2() { return green2; }
    public final ThemeColor getGreen3() { return green3; }
    public final ThemeColor getGreenTransparent() { return greenTransparent; }
    public final ThemeColor getGreentint() { return greentint; }

    public final ThemeColor getHint() { return hint; }

    public final ThemeColor getOutlineTextColor() { return outlineTextColor; }

    /**
     * The alpha variants returned here are the objects built from red during class loading.
     */
    public final ThemeColor getRed() { return red; }
    public final ThemeColor getRedAlpha18() { return redAlpha18; }
    public final ThemeColor getRedAlpha40() { return redAlpha40; }
    public final ThemeColor getRedBackgroundColor() { return redBackgroundColor; }
    public final ThemeColor getRedBorderColor() { return redBorderColor; }
    public final ThemeColor getRedTextColor() { return redTextColor; }

    public final ThemeColor getStepDotBorderColor() { return stepDotBorderColor; }
    public final ThemeColor getStepDotColor() { return stepDotColor; }

    /**
     * getTintAlpha10, 15 and 30 all come from the same tint object, so changing tint's literal
     * moves all three.
     */
    public final ThemeColor getTint() { return tint; }
    public final ThemeColor getTintAlpha10() { return tintAlpha10; }
    public final ThemeColor getTintAlpha15() { return tintAlpha15; }
    public final ThemeColor getTintAlpha30() { return tintAlpha30; }
    public final ThemeColor getTintSecondary() { return tintSecondary; }
    public final ThemeColor getTintSecondaryAlpha40() { return tintSecondaryAlpha40; }
    public final ThemeColor getTintTertiary() { return tintTertiary; }

    public final ThemeColor getTitle() { return title; }

    public final ThemeColor getWarning() { return warning; }
    public final ThemeColor getWarningBackgroundColor() { return warningBackgroundColor; }
    public final ThemeColor getWarningBorderColor() { return warningBorderColor; }
    public final ThemeColor getWarningTextYellow() { return warningTextYellow; }

    public final ThemeColor getYellow() { return yellow; }
    public final ThemeColor getYellowText() { return yellowText; }
    public final ThemeColor getYellowTextField() { return yellowTextField; }
    public final ThemeColor getYellowTransparent() { return yellowTransparent; }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private ColorProvider() {
    }
}
