package ru.qualalio.android.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a number be typed with at most the given digits before and after its decimal point (a
 * comma counts as the point).
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int integerDigits;
    private final int fractionalDigits;

    public DecimalDigitsInputFilter(int integerDigits, int fractionalDigits) {
        this.integerDigits = integerDigits;
        this.fractionalDigits = fractionalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after the edit, so paste and edits in the middle are checked
        // whole.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        String pattern = "\\d{0," + integerDigits + "}([.,]\\d{0," + fractionalDigits + "})?";
        // Null keeps the edit, "" drops it entirely. "" and a lone "." or "," match, so a number
        // can be started with its point.
        return result.matches(pattern) ? null : "";
    }
}
