/*
 * Formats a double as display text, dropping the fraction for whole numbers.
 */
package com.lanrevan.superdelivery.core.currency;

import java.text.DecimalFormat;

public final class CurrencyHandlerKt {
    public static final String getFormattedString(double value) {
        // A whole value prints bare, so 5.0 gives "5", while 1234.5 gives "1,234.500" with
        // grouping and three decimals.
        if (value % 1 == 0.0) {
            return String.valueOf((int) value);
        } else {
            DecimalFormat formatter = new DecimalFormat("#,##0.000");
            return formatter.format(value);
        }
    }
}
