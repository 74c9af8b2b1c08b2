/*
 * A comment field for one poll answer. It fills in the stored comment, then reports every later
 * edit to the caller, tagged with the answer's uid, through the onTextChanged lambda.
 */
package ru.qualalio.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.qualalio.android.databinding.PollCommentViewBinding
import ru.qualalio.android.helper.EditTextHelper

class PollCommentView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = PollCommentViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(answerUid: String, onTextChanged: (answerUid: String, text: String) -> Unit, comment: String?) {
        binding.comment.apply {
            // The stored comment is written before the watcher is added, so filling it in is not
            // reported back as an edit.
            EditTextHelper.setTextAndSelectAfterText(this, comment)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                    // Fires on every keystroke with the full current text rather than the changed
                    // part.
                    onTextChanged(answerUid, cs.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }
}
