/*
 * Switches a MaterialEditText's underline colour after every edit, choosing only by whether the
 * text is non-empty.
 */
package ru.qualalio.android.helper;

import android.text.Editable;

import com.rengwuxian.materialedittext.MaterialEditText;

import watcher.TextWatcherAdapter;

/**
 * Меняет цвет подчёркивания: цвет ошибки при непустом тексте, обычный цвет при пустом
 */

public class MaterialEditTextLengthWatcher extends TextWatcherAdapter {
    private MaterialEditText editText;
    private int errorColor;
    private int normalColor;

    public MaterialEditTextLengthWatcher(MaterialEditText editText, int errorColor, int normalColor) {
        this.editText = editText;
        this.errorColor = errorColor;
        this.normalColor = normalColor;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check uses the whole edited text, so typing any single character selects errorColor
        // and deleting the last one restores normalColor.
        if (s.toString().length() > 0) {
            editText.setUnderlineColor(errorColor);
        } else {
            editText.setUnderlineColor(normalColor);
        }
    }
}
