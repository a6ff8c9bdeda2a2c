/*
 * Wraps one double and turns it into grouped display text or a rounded double.
 */
package com.lib.with.util;

import java.text.DecimalFormat;

/**
 * Display text of scores, gold and prices: thousands grouping, e.g. 4000 gives "4,000".
 */
public class NumberFormatter {
    private final double value;

    private NumberFormatter(double value) {
        this.value = value;
    }

    public static NumberFormatter of(double value) {
        return new NumberFormatter(value);
    }

    /** Grouped, with no decimals (rounded half-even). */
    public String format() {
        // Half-even rounding sends 2.5 to "2" and 3.5 to "4".
        return new DecimalFormat("#,##0").format(value);
    }
    /** Grouped, with exactly the given number of decimals. */
    public String formatDecimals(int decimals) {
        // Each decimal adds a 0 to the pattern: 2 gives "#,##0.00", so 4000.5 shows as "4,000.50";
        // 0 or less adds no point.
        StringBuilder pattern = new StringBuilder("#,##0");
        if (decimals > 0) pattern.append('.');
        for (int i = 0; i < decimals; i++) pattern.append('0');
        return new DecimalFormat(pattern.toString()).format(value);
    }
    /** The value rounded half-up to the given number of decimals. */
    public double round(int decimals) {
        double scale = Math.pow(10, decimals);
        // round(2) on 3.14159 scales to 314.159, rounds to 314 and divides back to 3.14.
        return Math.round(value * scale) / scale;
    }
}
