/*
 * Binds counterpart history entries into rows of the item_choose_counter_agent layout. Each row
 * shows a person, an individual entrepreneur or a legal entity, and the current search fragment is
 * shown in bold. setData stores the list and the fragment together, and onBindViewHolder passes
 * each entry to ViewHolder.bind. bind picks a branch and fills three text fields, the name and an
 * icon through span builders. Every span builder reads the shared mCoincidencesPart and sets at
 * most one bold StyleSpan. Taps on the row and on the edit button go to the listener given in the
 * constructor.
 */
package ru.qualalio.android.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ru.qualalio.android.R
import ru.qualalio.android.databinding.ItemChooseCounterAgentBinding
import ru.qualalio.android.helper.PhoneHelper
import ru.qualalio.android.network.model2.response.CounterPartHistoryResponse
import ru.qualalio.android.network.model2.response.Legal

class CounterPartHistoryAdapter(val context: Context, val counterPartHistoryClickListener: CounterPartHistoryClickListener) :
    RecyclerView.Adapter<CounterPartHistoryAdapter.ViewHolder>() {
    /**
     * Null until setData is first called; getItemCount reports 0 for null, so no row is bound
     * before then.
     */
    private var counterPartHistoryList: List<CounterPartHistoryResponse>? = null
    /**
     * The search fragment to bold; when null, no builder sets any span.
     */
    private var mCoincidencesPart: String? = null

    /**
     * Both values are replaced together because every row's spans depend on the fragment, so
     * notifyDataSetChanged redraws all rows.
     */
    fun setData(counterPartHistoryList: List<CounterPartHistoryResponse>, mCoincidencesPart: String?) {
        this.counterPartHistoryList = counterPartHistoryList
        this.mCoincidencesPart = mCoincidencesPart
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The non-null assertion holds because RecyclerView only asks for positions below
        // getItemCount, which is nonzero only once the list is set.
        val counterPartHistoryResponse = counterPartHistoryList!![position]
        holder.bind(counterPartHistoryResponse)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        val binding = DataBindingUtil.inflate<ItemChooseCounterAgentBinding>(
            LayoutInflater.from(
                context
            ), R.layout.item_choose_counter_agent, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return counterPartHistoryList?.size ?: 0
    }

    inner class ViewHolder(val binding: ItemChooseCounterAgentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * A person takes priority. Otherwise an individual entrepreneur is shown before a legal
         * entity. If none of the three is set, no field is written.
         */
        fun bind(counterPartHistoryResponse: CounterPartHistoryResponse) {
            val person = counterPartHistoryResponse.person
            if (person != null) {
                // Other branches can hide secondField, and holders are recycled, so this branch
                // must make it visible again.
                binding.secondField.visibility = View.VISIBLE
                // The first name and the phone number are asserted non-null, so a person without
                // either throws during binding.
                binding.itemName.text = getSpannableFullNameText(
                    person.firstName!!, person.lastName, person.middleName
                )
                binding.firstField.text = getSpannableForPhoneNumber(person.phoneNumber!!)
                // If the document or its type is missing, toString of the null value gives the
                // text "null".
                binding.secondField.text =
                    getSpannableText(person.documentResponse?.documentTypeResponse?.name.toString())
                // Series and number are joined with one space; a missing part appears as "null" in
                // the concatenation.
                binding.thirdField.text =
                    getSpannableText(person.documentResponse?.series + " " + person.documentResponse?.number)
                binding.image.setImageResource(R.drawable.ic_baseline_person)
            } else {
                val legal = counterPartHistoryResponse.legal
                val individualEnterpreneur = counterPartHistoryResponse.individualEnterpreneur
                if (individualEnterpreneur == null) {
                    if (legal != null) {
                        highlightInfoForOrganization(legal)
                    }
                } else {
                    // An entrepreneur has no KPP line, so the second field is hidden.
                    binding.secondField.visibility = View.GONE
                    binding.itemName.text =
                        getSpannableText(individualEnterpreneur.name.toString())
                    binding.firstField.text = getSpannableForOrganization(
                        "ИНН", individualEnterpreneur.inn!!
                    )
                    // The contact person, its first name and its phone are all asserted non-null.
                    binding.thirdField.text = getSpannableFullNameWithPhoneNumberText(
                        individualEnterpreneur.contactPerson!!.firstName!!,
                        individualEnterpreneur.contactPerson!!.lastName,
                        individualEnterpreneur.contactPerson!!.phoneNumber!!
                    )
                    binding.image.setImageResource(R.drawable.ic_baseline_work)
                }
            }
            // Listeners are set again on every bind so that a recycled holder reports the entry it
            // currently shows, which the lambda captures.
            binding.root.setOnClickListener { v: View ->
                onItemClick(
                    this@CounterPartHistoryAdapter,
                    counterPartHistoryResponse,
                    v
                )
            }
            binding.btnEdit.setOnClickListener { v: View ->
                onEditClick(
                    this@CounterPartHistoryAdapter,
                    counterPartHistoryResponse,
                    v
                )
            }
        }

        private fun highlightInfoForOrganization(counterPartHistoryResponse: Legal) {
            // Visibility depends only on whether kpp is null. The text is rewritten only when kpp
            // is also non-blank.
            binding.secondField.visibility =
                if (counterPartHistoryResponse.kpp != null) View.VISIBLE else View.GONE
            binding.itemName.text = getSpannableText(counterPartHistoryResponse.name.toString())
            binding.firstField.text =
                getSpannableForOrganization("ИНН", counterPartHistoryResponse.inn!!)
            if (counterPartHistoryResponse.kpp != null) {
                if (!counterPartHistoryResponse.kpp!!.isBlank()) {
                    binding.secondField.text =
                        getSpannableForOrganization("КПП", counterPartHistoryResponse.kpp!!)
                }
            }
            binding.thirdField.text = getSpannableFullNameWithPhoneNumberText(
                counterPartHistoryResponse.contactPerson!!.firstName!!,
                counterPartHistoryResponse.contactPerson!!.lastName,
                counterPartHistoryResponse.contactPerson!!.phoneNumber!!
            )
            binding.image.setImageResource(R.drawable.ic_baseline_work)
        }

    }

    /**
     * The view argument is unused; the call goes to the listener of the adapter passed in.
     */
    fun onEditClick(
        counterPartHistoryAdapter: CounterPartHistoryAdapter,
        counterPartHistoryResponse: CounterPartHistoryResponse,
        view: View
    ) {
        counterPartHistoryAdapter.counterPartHistoryClickListener.onCounterPartHistoryEdit(counterPartHistoryResponse)
    }

    private fun onItemClick(
        counterPartHistoryAdapter: CounterPartHistoryAdapter,
        counterPartHistoryResponse: CounterPartHistoryResponse,
        view: View
    ) {
        counterPartHistoryAdapter.counterPartHistoryClickListener.onCounterPartHistoryClick(counterPartHistoryResponse)
    }

    /**
     * Builds "last first middle" and leaves out blank last or middle names. For last "Lee", first
     * "Ann" and middle "Kay", the text is "Lee Ann Kay". Bold is applied only when a last name is
     * present. The check order is first name, then middle name, then last name. The span starts at
     * the start of the matching word, not where the fragment was found.
     */
    private fun getSpannableFullNameText(
        firstName: String,
        lastName: String?,
        middleName: String?
    ): Spannable {
        var fullName = firstName
        if (lastName != null && !lastName.isBlank()) {
            fullName = "$lastName $firstName"
        }
        if (middleName != null && !middleName.isBlank()) {
            fullName = "$fullName $middleName"
        }
        val spannable: Spannable = SpannableString(fullName)
        // With no last name, startIndex is computed, but no branch below sets a span.
        mCoincidencesPart?.let { part ->
            val startIndex = if (lastName != null && !lastName.isBlank())
                // For "Lee Ann Kay", startIndex is 3 + 1 = 4, where "Ann" begins. A fragment "An"
                // gives span 4..6.
                lastName.length + 1
            else
                firstName.length + 1
            val endIndex = startIndex + part.length
            if (lastName != null && !lastName.isBlank()) {
                if (firstName.contains(part)) {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (middleName != null && !middleName.isBlank() && middleName.contains(
                        part
                    )
                ) {
                    // The middle name follows the first name and one more space
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex + firstName.length + 1,
                        endIndex + firstName.length + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (lastName.contains(part)) {
                    // A last-name match bolds from 0, since the last name leads the text.
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        part.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannable
    }

    /**
     * The fragment is matched against the raw number, but the shown text is formatted. So the span
     * length comes from getModifiedPhoneNumber, and the bold covers that many leading characters
     * of the formatted text.
     */
    private fun getSpannableForPhoneNumber(phoneNumber: String): Spannable {
        val formattedPhone = PhoneHelper.formatPhone(phoneNumber)
        val spannable: Spannable = SpannableString(formattedPhone)
        mCoincidencesPart?.let { part ->
            if (phoneNumber.contains(part)) {
                val matchText = getModifiedPhoneNumber()
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    matchText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Builds "last first phone" with the phone formatted, and leaves out a blank last name. Digits
     * found in the raw phone are converted to their formatted form first, so offsets count in the
     * displayed text. Checks run in order: first name (only with a last name), then phone, then
     * the leading word.
     */
    private fun getSpannableFullNameWithPhoneNumberText(
        firstName: String,
        lastName: String?,
        notFormattedPhone: String
    ): Spannable {
        val phone = PhoneHelper.formatPhone(notFormattedPhone)
        var fullName = "$firstName $phone"
        if (lastName != null && !lastName.isBlank()) {
            fullName = "$lastName $fullName"
        }
        val spannable: Spannable = SpannableString(fullName)
        mCoincidencesPart?.let { part ->
            val matchText = if (notFormattedPhone.contains(part)) getModifiedPhoneNumber() else part
            val startIndex = if (lastName != null && !lastName.isBlank())
                lastName.length + 1
            else
                firstName.length + 1
            val endIndex = startIndex + matchText.length
            // With last "Lee" and first "Ann", startIndex is 4, so a first-name match bolds from
            // where "Ann" starts.
            if (lastName != null && !lastName.isBlank() && firstName.contains(matchText)) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (!phone.isBlank() && phone.contains(matchText)) {
                // With no last name, startIndex (firstName.length + 1) already points at the
                // phone.
                if (lastName == null || lastName.isBlank()) {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // The first name and a space are skipped. For "Lee Ann +7 (912...", fragment
                    // "7912" becomes "+7 (912" of length 7, so the span is 8..15, where the phone
                    // begins.
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex + firstName.length + 1,
                        endIndex + firstName.length + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else if (lastName != null && !lastName.isBlank() && lastName.contains(matchText)
                || (lastName == null || lastName.isBlank()) && firstName.contains(matchText)
            ) {
                // The leading word is the last name when present, otherwise the first name; either
                // way the bold starts at 0.
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    matchText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    // Formats the searched digits the same way a phone number is displayed
    private fun getModifiedPhoneNumber(): String {
        return mCoincidencesPart?.let { part ->
            when {
                part.isBlank() -> ""
                part.length == 1 -> "+$part"
                part.length <= 4 -> "+" + part[0] + " (" + part.substring(1, part.length)
                // Groups follow a "+d (ddd) ddd-dd-dd" shape. "7912345" gives "+7 (912) 345", and
                // "791234567" gives "+7 (912) 345-67".
                part.length <= 7 -> "+" + part[0] + " (" + part.substring(1, 4) + ") " + part.substring(
                    4,
                    part.length
                )
                part.length <= 9 -> "+" + part[0] + " (" + part.substring(1, 4) + ") " + part.substring(
                    4,
                    7
                ) + "-" + part.substring(7, part.length)
                // Eleven digits, such as "79123456789", give "+7 (912) 345-67-89". Longer input
                // gives an empty string.
                part.length <= 11 -> "+" + part[0] + " (" +
                        part.substring(1, 4) + ") " +
                        part.substring(4, 7) + "-" +
                        part.substring(7, 9) + "-" +
                        part.substring(9, part.length)
                else -> ""
            }
        } ?: ""
    }

    /**
     * Builds "label value" and bolds from the start of the value when the value contains the
     * fragment. For "ИНН 7701" and fragment "770", the span is 4..7. Otherwise the label itself is
     * checked, bolding from 0.
     */
    private fun getSpannableForOrganization(name: String, value: String): Spannable {
        val spannable: Spannable = SpannableString("$name $value")
        mCoincidencesPart?.let { part ->
            val startIndex = name.length + 1
            val endIndex = startIndex + part.length
            if (value.contains(part)) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (name.contains(part)) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    part.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Bolds the first part.length characters whenever the fragment occurs anywhere in the text.
     */
    private fun getSpannableText(textPart: String): Spannable {
        val spannable: Spannable = SpannableString(textPart)
        mCoincidencesPart?.let { part ->
            if (textPart.contains(part)) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    part.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Both callbacks receive the entry bound to the tapped row. The parameters are nullable, but
     * this adapter always passes a non-null entry.
     */
    interface CounterPartHistoryClickListener {
        fun onCounterPartHistoryClick(counterPartHistoryResponse: CounterPartHistoryResponse?)
        fun onCounterPartHistoryEdit(counterPartHistoryResponse: CounterPartHistoryResponse?)
    }

}
