/*
 * Static helpers that turn numbers into display strings with fixed separators. Most build a
 * DecimalFormat with a space as the grouping separator and a chosen number of fraction digits,
 * then use string replacement to swap or drop the decimal part. formatWithScale rounds through
 * BigDecimal instead. Null boxed inputs give an empty string, and every call builds its own
 * formatter.
 */
package ru.qualalio.android.helper;

import app.cells.StringConcat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {
    /**
     * Always shows exactly one fraction digit with a dot and space grouping, for example 1234.56
     * gives "1 234.6".
     */
    public static String formatDistance(float distance) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        decimalFormat.setDecimalFormatSymbols(symbols);

        decimalFormat.setMaximumFractionDigits(1);
        decimalFormat.setMinimumFractionDigits(1);

        return decimalFormat.format(distance);
    }

    public static String formatAsDecimal(Double value) {
        if (value != null) {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            symbols.setGroupingSeparator(' ');
            decimalFormat.setDecimalFormatSymbols(symbols);

            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setMinimumFractionDigits(2);

            // Two fraction digits are forced, then the dot becomes a comma and ",00" is removed:
            // 1234.5 gives "1 234,50", and 12.0 gives "12".
            return decimalFormat.format(value)
                    .replace(".", ",")
                    .replace(",00", "");
        } else {
            return "";
        }
    }

    public static String formatCargoValues(double value) {
        return formatCargoValues(value, 2);
    }

    /**
     * Uses the default-locale DecimalFormat without grouping and turns a comma decimal into a dot,
     * so in a comma locale 3.456 gives "3.46" with two digits allowed. Trailing zeros are dropped.
     */
    public static String formatCargoValues(double value, int maximumFractionDigits) {
        final DecimalFormat format = new DecimalFormat();
        final DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
        format.setDecimalFormatSymbols(symbols);
        format.setMaximumFractionDigits(maximumFractionDigits);
        format.setGroupingUsed(false);
        return format.format(value).replace(",", ".");
    }

    /**
     * Formats with Russian locale grouping and no fraction part.
     */
    public static String formatPriceByRanks(int value) {
        Locale russian = new Locale("ru");
        NumberFormat nf = NumberFormat.getInstance(russian);
        return nf.format(value);
    }

    public static String formatPriceByRanks(double value) {
        // The cast truncates toward zero, so 1999.99 is shown as 1999.
        return formatPriceByRanks((int) value);
    }

    public static String formatAsDouble(Double value, String decimalSeparator) {
        if (value != null) {
            final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            // Only the first character of decimalSeparator is used, and an empty string falls back
            // to a dot; 1234.5 with "," gives "1 234,5".
            symbols.setDecimalSeparator(decimalSeparator.isEmpty() ? '.' : decimalSeparator.charAt(0));
            symbols.setGroupingSeparator(' ');
            final DecimalFormat format = new DecimalFormat("###,###,###.##", symbols);
            return format.format(value);
        } else {
            return "";
        }
    }

    public static String formatAsDouble2Dec(Double value, String decimalSeparator) {
        if (value != null) {
            final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            symbols.setDecimalSeparator(decimalSeparator.isEmpty() ? '.' : decimalSeparator.charAt(0));
            symbols.setGroupingSeparator(' ');
            // The ".00" pattern forces two fraction digits, and the integer part may have zero
            // digits, so 0.5 with "," gives ",50".
            final DecimalFormat format = new DecimalFormat("###,###,###.00", symbols);
            return format.format(value);
        } else {
            return "";
        }
    }

    public static String format(double value) {
        // Non-negative values show at most one optional decimal (2.34 gives "2.3", 2.0 gives "2"),
        // while negative ones always show one (-2 gives "-2.0"). The replace turns a locale comma
        // into a dot.
        return new DecimalFormat(value >= 0 ? "0.#" : "0.0").format(value).replace(",", ".");
    }

    public static String formatTwoAfterDot(double value) {
        // Non-negative values keep up to two decimals; negative values are rounded to whole
        // numbers, so -2.6 gives "-3".
        return new DecimalFormat(value >= 0 ? "0.##" : "0").format(value).replace(",", ".");
    }

    public static String formatAsInteger(Integer value) {
        if (value != null) {
            final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(' ');
            // Groups thousands with spaces and shows no fraction: 1234567 gives "1 234 567".
            final DecimalFormat format = new DecimalFormat("###,###,###", symbols);
            return format.format(value);
        } else {
            return "";
        }
    }

    public static String formatAsInteger(Double value) {
        if (value != null) {
            final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(' ');
            // The fraction is rounded away by the pattern, so 1234.6 gives "1 235".
            final DecimalFormat format = new DecimalFormat("###,###,###", symbols);
            return format.format(value);
        } else {
            return "";
        }
    }

    public static String withDot(Double value, String separator, String suffix) {
        if (value != null) {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            symbols.setGroupingSeparator(' ');
            decimalFormat.setDecimalFormatSymbols(symbols);
            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setMinimumFractionDigits(2);

            // The regex class matches a dot, a vertical bar or a comma, so only the decimal point
            // is replaced, because grouping uses spaces. The separator is also a regex replacement
            // string, so "$" or "\" in it are interpreted. An all-zero fraction is dropped: 1500.0
            // with "," and "kg" gives "1 500 kg".
            return (decimalFormat.format(value)
                    .replaceAll("[.|,]", separator)
                    .replace(separator + "00", "")) + " " + suffix;
        } else {
            return "";
        }
    }

    public static String withDot(Double value, String separator, String prefix, String suffix) {
        if (value != null) {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            symbols.setGroupingSeparator(' ');
            decimalFormat.setDecimalFormatSymbols(symbols);
            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setMinimumFractionDigits(2);

            // Same number handling as the three-argument withDot, joined through
            // StringConcat.concat as prefix, space, number, space, suffix.
            return StringConcat.concat(prefix, " ", decimalFormat.format(value)
                    .replaceAll("[.|,]", separator)
                    .replace(separator + "00", ""), " ", suffix);
        } else {
            return "";
        }
    }

    public static String formatWithScale(double number, int scale) {
        // BigDecimal.valueOf keeps the shortest decimal text of the double, so 2.675 rounds
        // half-up to 2.68 at scale 2. stripTrailingZeros then toPlainString turns 100.00 into
        // "100" rather than "1E+2".
        return BigDecimal.valueOf(number)
                .setScale(scale, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    public static String formatVolume(double value) {
        return formatWithScale(value,3);
    }

    public static String formatWeight(double value) {
        return formatWithScale(value,2);
    }
}
