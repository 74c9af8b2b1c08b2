/*
 * Static helpers for EditText fields: input filters that limit typed or pasted characters, checks
 * for empty text and email format, cursor placement, a simulated tap, underline error styling
 * through UnderlineColorEditTextHelper, and focus handling. Most filters follow one pattern under
 * the InputFilter contract. Each character of source in [start, end) is kept or dropped. If
 * nothing was dropped the filter returns null, so the edit is accepted unchanged. Otherwise it
 * returns the kept characters as the replacement, rebuilt as a SpannableString with the source's
 * spans when the source had spans. The filters are shared static instances exposed through
 * getters, and none keeps state between calls.
 */
package ru.qualalio.android.helper;

import android.os.SystemClock;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.MotionEvent;
import android.widget.EditText;

import com.rengwuxian.materialedittext.MaterialEditText;

public class EditTextHelper {


    /**
     * Rejects the whole insertion when any character is not a letter or digit, by returning an
     * empty replacement, instead of dropping only the bad characters. Pasting "ab-1" inserts
     * nothing, while "ab1" passes unchanged through null.
     */
    public static class FilterLettersAndDigits implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if(!Character.isLetterOrDigit(source.charAt(i))){
                    return "";
                }
            }
            return null;
        }
    }

    public static boolean isEmpty(EditText editText) {
        // Whitespace-only text counts as empty, as does a null field.
        return editText == null || editText.getText().toString().trim().isEmpty();
    }

    public static void setTextAndSelectAfterText(EditText editText, String str) {
        editText.setText(str);
        // Moves the cursor after the last character so typing continues at the end.
        if (str != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input is invalid without running the pattern; otherwise the whole text
        // must match the platform email pattern.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void touchEditText(EditText editText) {
        if (editText != null){
            // Sends a down event and then an up event at the view's origin, which the field
            // handles like a tap.
            editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    public static void setValidationError(MaterialEditText editText, boolean hasError) {
        // A null field is ignored.
        if (editText == null) {
            return;
        }

        UnderlineColorEditTextHelper.setValidationError(editText, hasError);
        UnderlineColorEditTextHelper.setUnderlineColor(editText);
    }

    /**
     * Keeps Cyrillic-block letters, digits, space characters and . - ( ); for example "Ул. Main 5"
     * becomes "Ул.  5" with two spaces, because only the Latin word is dropped.
     */
    public static CharSequence filterNameAndAddressCharacters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder(end - start);
        boolean hasError = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.CYRILLIC) ||
                    Character.isDigit(c) || Character.isSpaceChar(c) || c == '.' || c == '-' || c == '(' || c == ')') {
                builder.append(c);
            } else {
                hasError = true;
            }
        }

        if (hasError) {
            if (source instanceof Spanned) {
                // Copies the source's spans onto the shorter text; a null kind copies every span
                // type.
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(),
                        null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        } else {
            return null;
        }
    }
    //Пропускает всё, кроме букв Ё, Й, Ъ, Ь в любом регистре
    public static CharSequence filterExcludedCyrillicLetters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder(end - start);
        boolean hasError = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // A character is dropped only when it is one of the eight listed letters; for example
            // "Ёж-12" becomes "ж-12".
            if (!(c == 'Ё' || c == 'Й' || c == 'Ъ' || c == 'Ь' || c == 'ё' || c == 'й' || c == 'ъ' || c == 'ь')
                    || Character.isDigit(c) || (c == 'N') || (c == '*') || (c == '-') || (c == '(')
                    || (c == ')') || (c == '/')) {
                builder.append(c);
            } else {
                hasError = true;
            }
        }

        if (hasError) {
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(),
                        null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        } else {
            return null;
        }
    }
    //Для телефона
    public static CharSequence filterPhoneNumber(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder(end - start);
        boolean hasError = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Space characters, digits and + ( ) - pass; for example "+7 (9x1)" becomes "+7 (91)".
            if (Character.isSpaceChar(c) || Character.isDigit(c) || c == '+' || c == '('
                    || c == ')' || c == '-' || c == ' ') {
                builder.append(c);
            } else {
                hasError = true;
            }
        }

        if (hasError) {
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(),
                        null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        } else {
            return null;
        }
    }

    /**
     * Replaces any existing focus listener. With selectableText false, the key listener is null in
     * both states, so the field never accepts typed input. With true, typing works only while the
     * field is focused.
     */
    public static void setFocusChangeListenerForEllipsize(EditText editText, boolean selectableText) {
        KeyListener keyListener = selectableText ? editText.getKeyListener() : null;
        editText.setKeyListener(keyListener);

        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // On focus the full text is shown and the cursor moves to the end; on blur the text is
            // cut with an ellipsis at its end and editing is switched off.
            if (hasFocus) {
                editText.setKeyListener(keyListener);
                editText.setEllipsize(null);
                editText.setSelection(editText.length());
            } else {
                editText.setEllipsize(TextUtils.TruncateAt.END);
                editText.setKeyListener(null);
            }
        });
    }

    public static InputFilter getPhoneFilter() {
        return phoneFilter;
    }

    public static InputFilter getTownsFilter() {
        return townsFilter;
    }

    public static InputFilter getCargoCodeFilter() {
        return cargoCodeFilter;
    }

    //Кириллица и цифры.
    public static InputFilter getCyrillicAndDigitsFilter() {
        return cyrillicAndDigitsFilter;
    }

    //Кириллица и пробел.
    public static InputFilter getCyrillicAndSpacesFilter() {
        return cyrillicAndSpacesFilter;
    }

    //Фильтр для цифрового кода
    public static InputFilter getDigitsFilter() {
        return digitsFilter;
    }

    //Фильтр для кириллицы
    public static InputFilter getCyrillicFilter() {
        return cyrillicFilter;
    }

    /**
     * Keeps only characters in the Cyrillic Unicode block, so spaces and digits are dropped; for
     * example "Иван 1" becomes "Иван".
     */
    public static InputFilter cyrillicFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder builder = new StringBuilder(end - start);
        boolean hasError = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.CYRILLIC)) {
                builder.append(c);
            } else {
                hasError = true;
            }
        }

        if (hasError) {
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(),
                        null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        } else {
            return null;
        }
    };

    /**
     * Cyrillic block plus digits; for example "Дом 7a" becomes "Дом7", losing the space and the
     * Latin letter.
     */
    public static InputFilter cyrillicAndDigitsFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder builder = new StringBuilder(end - start);
        boolean hasError = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.CYRILLIC) ||
                    Character.isDigit(c)) {
                builder.append(c);
            } else {
                hasError = true;
            }
        }

        if (hasError) {
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(),
                        null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        } else {
            return null;
        }
    };

    //Кириллица и пробел.
    public static InputFilter cyrillicAndSpacesFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder builder = new StringBuilder(end - start);
        boolean hasError = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.CYRILLIC) ||
                    (Character.isSpaceChar(c))) {
                builder.append(c);
            } else {
                hasError = true;
            }
        }

        if (hasError) {
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(),
                        null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        } else {
            return null;
        }
    };

    //Фильтр для цифрового кода
    public static InputFilter digitsFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder builder = new StringBuilder(end - start);
        boolean hasError = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isDigit(c)) {
                builder.append(c);
            } else {
                hasError = true;
            }
        }

        if (hasError) {
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(),
                        null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        } else {
            return null;
        }
    };

    /**
     * Method references let the static filter methods above serve as InputFilter instances.
     */
    public static InputFilter phoneFilter = EditTextHelper::filterPhoneNumber;

    public static InputFilter townsFilter = EditTextHelper::filterNameAndAddressCharacters;

    private static InputFilter cargoCodeFilter = EditTextHelper::filterExcludedCyrillicLetters;

    public static InputFilter getLatinAndNotDigitFilter() {
        return latinAndNotDigitFilter;
    }

    //Латиница без цифр.
    private static InputFilter latinAndNotDigitFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder builder = new StringBuilder(end - start);
        boolean hasError = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.BASIC_LATIN) &&
                    !Character.isDigit(c)) {
                builder.append(c);
            } else {
                hasError = true;
            }
        }
        if (hasError) {
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(),
                        null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        } else {
            return null;
        }

    };

    /**
     * Making the field briefly unfocusable keeps focus from landing on it again during the clear;
     * restoring both flags lets a later touch focus it again.
     */
    public static void clearFocus(EditText editText) {
        if (editText != null) {
            editText.clearFocus();
            editText.setFocusableInTouchMode(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
        }
    }
}
