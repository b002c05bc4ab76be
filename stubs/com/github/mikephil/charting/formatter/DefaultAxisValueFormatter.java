// Stand-in for MPAndroidChart (not served): DefaultAxisValueFormatter, labels with a fixed number of decimals.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Formats a value with digit grouping and exactly {@code digits} decimals, e.g. 1234.5 with 2
 * digits as "1,234.50".
 */
public class DefaultAxisValueFormatter extends ValueFormatter {
    private final DecimalFormat format;

    public DefaultAxisValueFormatter(int digits) {
        StringBuilder pattern = new StringBuilder("#,##0");
        for (int i = 0; i < digits; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
