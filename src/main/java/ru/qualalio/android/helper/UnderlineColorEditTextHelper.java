/*
 * Colors a text field's underline from three inputs: a per-field error flag set through
 * setValidationError, the field's focus, and its text. setUnderlineColor only reads the flag, so
 * after changing the flag a caller must call setUnderlineColor again to see it. observeEditText
 * recolors the field on each text change. A MaterialEditText gets the color through its own
 * underline setter, and any other field gets it as a background tint.
 */
package ru.qualalio.android.helper;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Map;
import java.util.WeakHashMap;

import ru.qualalio.android.R;

/**
 * Colors a field's underline by its state: red with a validation error, the active color while it
 * has focus or text, the inactive one otherwise.
 */
public final class UnderlineColorEditTextHelper {

    /**
     * Weak keys let a field that is no longer referenced drop out of the map. A field that was
     * never flagged counts as having no error.
     */
    private static final Map<EditText, Boolean> validationErrors = new WeakHashMap<>();

    private UnderlineColorEditTextHelper() {
    }

    public static void setValidationError(EditText editText, boolean hasError) {
        validationErrors.put(editText, hasError);
    }

    public static void setUnderlineColor(EditText editText) {
        int colorId;
        // The error check comes first, so a flagged field stays red even while it has focus or
        // text.
        if (Boolean.TRUE.equals(validationErrors.get(editText))) {
            colorId = R.color.red;
        } else if (editText.hasFocus() || editText.getText().length() > 0) {
            colorId = R.color.edit_text_active;
        } else {
            colorId = R.color.edit_text_inactive;
        }
        int color = ContextCompat.getColor(editText.getContext(), colorId);
        if (editText instanceof MaterialEditText) {
            ((MaterialEditText) editText).setUnderlineColor(color);
        } else {
            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
        }
    }

    /**
     * Recolors the field as its text changes.
     */
    public static void observeEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setUnderlineColor(editText);
            }
        });
        // Colors the field once right away, because the watcher fires only on later text changes.
        // A change of focus alone does not trigger a recolor here.
        setUnderlineColor(editText);
    }
}
