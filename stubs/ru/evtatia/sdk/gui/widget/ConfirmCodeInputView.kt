// Stand-in for the SDKs' confirmation code field (the vendor GUI kit, not rebuilt): a text field that
// reports each change of its value to the listener set on it.
package ru.evtatia.sdk.gui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ConfirmCodeInputView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private var onValueChanged: ((String) -> Unit)? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onValueChanged?.invoke(s?.toString().orEmpty())
            }
        })
    }

    fun setOnValueChangedListener(listener: ((String) -> Unit)?) {
        onValueChanged = listener
    }
}
