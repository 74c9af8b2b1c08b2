/*
 * Shows a verification code as a row of cells, each with a digit text and a bottom line. addNumber
 * appends input, keeping only the newest count characters, and redraws every cell. It calls
 * onCompletedCode whenever the code is full. The delete methods shorten the code and redraw the
 * cells, but never call onCompletedCode.
 */
package ru.qualalio.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import ru.qualalio.android.R

class SmsCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * No code shown writes count, so the row always has four cells.
     */
    private var count: Int = DEFAULT_CODE_COUNT
    private var code: String = ""
    /**
     * Loaded on first use from color resources and shared by every filled cell.
     */
    private val filledBottomLineDrawable by lazy {
        ContextCompat.getDrawable(context, R.color.edit_text_active)
    }
    private val unfilledBottomLineDrawable by lazy {
        ContextCompat.getDrawable(context, R.color.edit_text_inactive)
    }

    var onCompletedCode: (String) -> Unit = { }

    init {
        initSmsCodeTextViews()
    }

    private fun fillTextViews() {
        children.forEachIndexed { index, view ->
            code.getOrNull(index)?.let {
                view.findViewById<TextView>(R.id.tvSmsCodeText)?.text = it.toString()
                view.findViewById<View>(R.id.viewBottomLineSmsCodeText)?.background =
                    filledBottomLineDrawable
            } ?: {
                view.findViewById<TextView>(R.id.tvSmsCodeText)?.text = ""
                view.findViewById<View>(R.id.viewBottomLineSmsCodeText)?.background =
                    unfilledBottomLineDrawable
            }()
        }
    }

    private fun initSmsCodeTextViews() {
        // Clearing first means a second call rebuilds the row rather than adding more cells.
        removeAllViews()
        for (i in 0 until count) {
            // Passing this as the root attaches each cell in order, so child index matches
            // character index.
            inflate(context, R.layout.view_sms_code_text, this)
        }
    }

    fun addNumber(number: String) {
        // For example, "1234" plus "5" becomes "2345", and "12" plus "345" also becomes "2345".
        code = "$code$number".takeLast(count)
        fillTextViews()
        // The callback fires on every add while the code is full, not only the first time it
        // fills.
        if (code.length == count) {
            onCompletedCode(code)
        }
    }

    fun deleteAllNumbers() {
        code = ""
        fillTextViews()
    }

    fun deleteLastNumber() {
        // When the code is already empty, the cells are left as they are.
        if (code.isNotEmpty()) {
            code = code.substring(0, code.length - 1)
            fillTextViews()
        }
    }

    companion object {
        const val DEFAULT_CODE_COUNT = 4
    }

}
