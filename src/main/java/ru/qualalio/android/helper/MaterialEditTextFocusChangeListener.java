/*
 * Resets a MaterialEditText's text and floating-label colours to the normal ones when the field
 * gains focus. When the field loses focus with non-empty text, it calls the supplied ValidFunction
 * and switches both colours to the error colour if that returns false. The function gets no
 * arguments, so it must read the value it checks by itself.
 */
package ru.qualalio.android.helper;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * При получении фокуса возвращает обычные цвета,
 * при потере фокуса подсвечивает ошибку, если текст не пуст и проверка функцией не пройдена
 */

public class MaterialEditTextFocusChangeListener implements View.OnFocusChangeListener {
    private MaterialEditText editText;
    private int errorColor;
    private int normalFloatinglabelTextColor;
    private int normalTextColor;
    private ValidFunction function;

    public MaterialEditTextFocusChangeListener(MaterialEditText editText, int errorColor, int normalTextColor, int normalFloatinglabelTextColor, ValidFunction function) {
        this.editText = editText;
        this.errorColor = errorColor;
        this.normalTextColor = normalTextColor;
        this.normalFloatinglabelTextColor = normalFloatinglabelTextColor;
        this.function = function;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean isEmpty = false;
        String text = editText.getText().toString();
        if (hasFocus) {
            editText.setTextColor(normalTextColor); editText.setFloatingLabelTextColor(normalFloatinglabelTextColor);
        } else {
            isEmpty = text.length() > 0;
            if (isEmpty) {
                // Empty fields skip the check entirely, so leaving an empty field keeps whatever
                // colours it already had.
                if(!function.execute()){
                    editText.setTextColor(errorColor); editText.setFloatingLabelTextColor(errorColor);
                }
            }
        }
    }
    /**
     * Takes no arguments and returns true when the content is acceptable; false triggers the error
     * colours on focus loss.
     */
    public interface ValidFunction {
        boolean execute();
    }
}
