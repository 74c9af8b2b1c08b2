package ru.qualalio.android.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * While the user types, puts the symbol in at each of the given positions as soon as the text
 * reaches past it, e.g. ")" at 7 turns "+7 (9123" into "+7 (912)3". Deleting adds nothing.
 */
public class AutoAddTextWatcher implements TextWatcher {

    private final EditText editText;
    private final String symbol;
    private final int[] positions;
    private boolean growing;

    public AutoAddTextWatcher(EditText editText, String symbol, int... positions) {
        this.editText = editText;
        this.symbol = symbol;
        this.positions = positions;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only an edit that adds characters counts as typing. A deletion or a same-length
        // replacement leaves growing false, so nothing is inserted.
        growing = after > count;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!growing) {
            return;
        }
        for (int position : positions) {
            // Inserting calls this watcher again as a new growing change, and that call handles
            // the next position. The startsWith check stops a symbol already in place from being
            // added twice.
            if (s.length() > position && !s.toString().startsWith(symbol, position)) {
                s.insert(position, symbol);
                // Keeps the cursor after the inserted symbol.
                editText.setSelection(s.length());
                return;
            }
        }
    }
}
