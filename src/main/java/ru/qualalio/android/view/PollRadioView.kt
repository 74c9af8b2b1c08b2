/*
 * A single-choice poll question: a title and one RadioButton per answer pair of uid and label,
 * with the uid kept in the button's tag. The answer whose uid matches checkedAnswerUid is
 * preselected, and each later user choice is reported as onChecked(uid, null).
 */
package ru.qualalio.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.qualalio.android.R
import ru.qualalio.android.databinding.PollRadioViewBinding

class PollRadioView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding = PollRadioViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(question: String?, answers: List<Pair<String, String>>, onChecked: (answerUid: String, comment: String?) -> Unit, checkedAnswerUid: String?) {
        binding.title.text = question

        with(binding.radioGroup) {
            // Stays -1 when no answer matches, and check(-1) then leaves the group with nothing
            // selected.
            var idChecked = -1
            answers.forEach {
                val rb = RadioButton(context)
                rb.tag = it.first
                rb.text = it.second
                rb.setTextColor(ContextCompat.getColor(rb.context, R.color.gray_7))
                // The id is read only after addView, because RadioGroup gives an id to a child
                // added without one.
                addView(rb)
                if (it.first == checkedAnswerUid)
                    idChecked = rb.id
            }
            // Checking before the listener is set keeps the preselection from being reported
            // through onChecked.
            check(idChecked)
            setOnCheckedChangeListener { group, checkedId ->
                val uid = group.findViewById<RadioButton>(checkedId)!!.tag as String
                onChecked(uid, null)
            }
        }
    }
}
