package ru.qualalio.android.helper;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import ru.qualalio.android.App;
import ru.qualalio.android.R;

/**
 * For the hint field under a date field: the field's text is copied into it, and this completes
 * it with the rest of the mask "ДД.ММ.ГГГГ", the copied part made invisible, so only what is still
 * to be typed shows under the date.
 */
public class DocumentDateHintTextWatcher implements TextWatcher {

    private boolean completing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // append and setSpan fire this watcher again. The flag stops that nested call from
        // completing the text a second time.
        if (completing) {
            return;
        }
        String mask = App.getContext().getString(R.string.document_date_mask);
        int typed = s.length();
        // Nothing is left to complete once the text is as long as the mask.
        if (typed >= mask.length()) {
            return;
        }
        completing = true;
        // With "15.0" typed (4 characters), the rest of the mask from index 4, "М.ГГГГ", is
        // appended.
        s.append(mask.substring(typed));
        // The copied part is made transparent rather than removed, so it keeps its width and the
        // rest lines up under the date field's text.
        s.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, typed, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        completing = false;
    }
}
