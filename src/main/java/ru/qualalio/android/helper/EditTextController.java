/*
 * Connects one layout's editText and clearEditText views to a caller's callbacks. attach finds
 * both views, tints the clear icon and sets the initial text, visibility and background. It then
 * installs focus, key, text and click listeners that forward to the listener. The clear button
 * shows whenever forceShowClear is set, and otherwise only while useForClear is on and the field
 * has text; this is recomputed on every text change. destroy detaches each listener and drops the
 * views and listener that attach stored.
 */
package ru.qualalio.android.helper;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import drawables.DrawableTints;

import ru.qualalio.android.R;

import watcher.TextWatcherAdapter;

public class EditTextController {
    private EditTextControllerInterface listener;
    private EditText editText;
    private ImageView clearEditText;
    /**
     * When true the clear button stays visible whatever the text; set it before attach so the
     * initial visibility honours it.
     */
    private boolean forceShowClear;
    private boolean useForClear;

    /**
     * One shared watcher instance, so attach can remove it before adding it and a repeated attach
     * on the same field never registers it twice. The listener receives an empty string when the
     * text is null or empty.
     */
    private TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            if (forceShowClear) {
                if (clearEditText != null) {
                    clearEditText.setVisibility(View.VISIBLE);
                }
            } else if (clearEditText != null && useForClear) {
                if (editText.getText() != null && editText.getText().toString().length() > 0) {
                    clearEditText.setVisibility(View.VISIBLE);
                } else {
                    clearEditText.setVisibility(View.GONE);
                }
            }
            if (listener != null) {
                listener.afterTextChanged((s != null && s.length() > 0) ? s.toString() : "");
            }
        }
    };

    public ViewsHolder attach(
            final View view,
            String textEditText,
            boolean useForClearBtn,
            final EditTextControllerListener listener
    ) {
        this.listener = listener;
        useForClear = useForClearBtn;
        editText = view.findViewById(R.id.editText);
        clearEditText = view.<ImageView>findViewById(R.id.clearEditText);

        Drawable drawable = DrawableTints.getTintedDrawable(view.getContext(), R.drawable.zzz_close, R.color.colorAccent);
        clearEditText.setImageDrawable(drawable);

        // Only non-empty text is written, so a null or empty argument leaves the field's current
        // text. This runs before the watcher is registered below, so the listener is not told of
        // it.
        if (textEditText != null && textEditText.length() > 0) {
            editText.setText(textEditText);
        }
        if (forceShowClear) {
            if (clearEditText != null) {
                clearEditText.setVisibility(View.VISIBLE);
            }
        } else if (clearEditText != null && useForClear) {
            if (textEditText != null && textEditText.length() > 0) {
                clearEditText.setVisibility(View.VISIBLE);
            } else {
                clearEditText.setVisibility(View.GONE);
            }
        }

        // These lambdas use the listener parameter, not the field, so they keep calling it until
        // destroy removes them.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            view.setBackgroundResource(hasFocus ? R.drawable.bg_edit_selected : R.drawable.bg_edit);
            if (listener != null) {
                listener.onFocusChange(v, hasFocus);
            }
        });

        // The focus listener fires only on changes, so the background for the current focus state
        // is set once here.
        view.setBackgroundResource(editText.isFocused() ? R.drawable.bg_edit_selected : R.drawable.bg_edit);

        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);

        // With no listener the key is reported as unhandled, so the field processes it normally.
        editText.setOnKeyListener((v, keyCode, event) -> listener != null && listener.onKey(editText, keyCode, event));

        if (clearEditText != null && useForClear) {
            // A tap on non-empty text clears it; setText fires the watcher, which hides the button
            // unless forced and sends the listener an empty string. A tap on already empty text
            // can only happen while forceShowClear keeps the button visible, and it calls
            // onRemoveEditTextClick instead.
            clearEditText.setOnClickListener(v -> {
                if (!forceShowClear) {
                    clearEditText.setVisibility(View.GONE);
                }
                if (editText.getText() != null && editText.getText().length() > 0) {
                    editText.setText("");
                } else if (listener != null) {
                    listener.onRemoveEditTextClick();
                }
            });
        }
        return new ViewsHolder(editText, clearEditText);
    }

    // The clear button's click above, for callers outside.
    public static void onClearButtonClick(EditTextController controller, EditTextControllerInterface listener, View v) {
        if (!controller.forceShowClear) {
            controller.clearEditText.setVisibility(View.GONE);
        }
        if (controller.editText.getText() != null && controller.editText.getText().length() > 0) {
            controller.editText.setText("");
        } else if (listener != null) {
            listener.onRemoveEditTextClick();
        }
    }

    /**
     * After this, getEditText returns null and clearFocus does nothing.
     */
    public void destroy() {
        if (editText != null) {
            editText.removeTextChangedListener(textWatcher);
            editText.setOnFocusChangeListener(null);
            editText.setOnKeyListener(null);
            editText = null;
        }
        if (clearEditText != null) {
            clearEditText.setOnClickListener(null);
            clearEditText = null;
        }
        listener = null;
    }

    public void hideClearButton(){
        if (clearEditText!= null){
            clearEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Passing false only clears the flag; the button keeps its current visibility until the next
     * text change or hideClearButton.
     */
    public void setForceShowClear(boolean showClear) {
        forceShowClear = showClear;
        if (showClear) {
            showClearButton();
        }
    }

    public void showClearButton(){
        if (clearEditText!= null){
            clearEditText.setVisibility(View.VISIBLE);
        }
    }

    public void clearFocus() {
        EditTextHelper.clearFocus(editText);
    }

    public EditText getEditText() {
        return editText;
    }

    public interface EditTextControllerInterface {
        void afterTextChanged(String text);

        void onFocusChange(View v, boolean hasFocus);

        boolean onKey(View v, int keyCode, KeyEvent event);

        void onRemoveEditTextClick();
    }

    /**
     * No-op defaults, so callers override only what they need; onKey returning false leaves the
     * key unconsumed.
     */
    public abstract static class EditTextControllerListener implements EditTextControllerInterface {
        @Override
        public void afterTextChanged(String text) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public void onRemoveEditTextClick() {

        }
    }

    public static class ViewsHolder {
        private EditText editText;
        private View clearEditText;

        public ViewsHolder(EditText editText, View clearEditText) {
            this.editText = editText;
            this.clearEditText = clearEditText;
        }

        public EditText getEditText() {
            return editText;
        }
    }
}
