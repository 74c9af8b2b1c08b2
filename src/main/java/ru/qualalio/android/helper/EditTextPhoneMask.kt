/*
 * Keeps an EditText formatted as a phone number while the user types. insert sets phonePrefix from
 * a single mask, formats the current text once, and returns a TextWatcher but does not attach it;
 * the caller must add it. On each change the watcher reduces the text to digits, applies the masks
 * again, places the cursor through getSelectedPosition, and passes the digits to a callback once
 * they fill a mask. unMaskPrefix and phonePrefix are shared by the helpers, so unMaskPrefix must
 * be set before insert for the first formatting to use it.
 */
package ru.qualalio.android.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Each '#' takes the next digit. Every other character is copied as it is.
 */
private const val RU_MASK = "(###) ###-##-##"
private const val MASKED_CHARS = "+ (-"

class EditTextPhoneMask {

    /**
     * A regex pattern that unmaskPhone removes from the start of the digits.
     */
    var unMaskPrefix: String = ""

    /**
     * The mask text before its first '#', set only when exactly one mask is given; otherwise it is
     * empty.
     */
    internal var phonePrefix: String = ""

    private fun getMaskedPhone(unmaskedPhone: String, phoneMask: String): String {
        // Example: "912345" with RU_MASK gives "(912) 345". The fold stops adding once the digits
        // run out, so literals after the last digit are left off, and digits beyond the mask are
        // dropped.
        var idx = 0
        val masked = phoneMask.toCharArray().fold("") { maskedAcc, maskChar ->
            when {
                unmaskedPhone.length == idx -> return@fold maskedAcc
                maskChar != '#' -> maskedAcc + maskChar
                else -> {
                    maskedAcc + unmaskedPhone.elementAt(idx)
                        .also { idx++ }
                }
            }
        }
        // No digits gives an empty result, which falls back to phonePrefix.
        return masked.takeIf { it.isNotEmpty() }
            ?: if(phonePrefix.isNotEmpty())
                phonePrefix else masked
    }

    private fun getMaskedPhone(
        unmaskedPhone: String,
        phoneMask: List<String>?
    ): String {
        // Each mask is tried and the longest output is kept. A null list gives an empty string.
        return phoneMask?.map { mask ->
            getMaskedPhone(unmaskedPhone, mask)
        }?.maxByOrNull { masked -> masked.length }.orEmpty()
    }

    internal fun getSelectedPosition(
        inputString: CharSequence,
        maskedPhone: String,
        before: Int,
        start: Int,
        count: Int
    ): Int {
        return when {
            //перенос курсора в конец при вставке телефона с буфера
            before == 0 && start == inputString.lastIndex -> {
                maskedPhone.length
            }
            //перенос курсора на конец в случае удаления
            count == 0 && start == inputString.length -> {
                maskedPhone.trimEnd().length
            }
            // Edits inside the prefix send the cursor to the end.
            start < phonePrefix.length -> maskedPhone.length
            //оставляем курсор на месте в случае add спец.символа после паузы
            count == 1 && maskedPhone.lastIndex > start && MASKED_CHARS.contains(maskedPhone[start]) -> start + count + 1
            //при вводе нескольких символов подряд курсор в конец
            count > 1 -> maskedPhone.length
            else ->
                start + count
        }
    }

    /**
     * Форматирует текст поля по маске, добавляя префикс
     *
     * @param editText
     * @param phoneMask список масок; используется та, что даёт самый длинный результат
     * @param phoneEnteredUnit функция, получающая цифры номера, когда длина введённого номера
     *  совпадает с одной из масок, иначе null
     */
    fun insert(
        editText: EditText,
        phoneMask: List<String>? = listOf(RU_MASK),
        phoneEnteredUnit: ((String?) -> Unit)? = null
    ): TextWatcher? {
        if(phoneMask == null) return null
        // For RU_MASK the prefix is "(", so an empty field shows "(".
        phonePrefix = phoneMask.singleOrNull()?.substringBefore('#').orEmpty()
        val formatted = getMaskedPhone(
            editText.text.toString().unmaskPhone(), phoneMask
        )
        editText.setText(formatted)
        editText.setSelection(formatted.length)
        // The callback gets the digits only when the formatted length equals the full length of
        // some mask, for example 15 characters, ten digits, for RU_MASK. Otherwise it gets null.
        phoneEnteredUnit?.invoke(
            formatted.unmaskPhone()
                .takeIf { phoneMask.any { mask -> mask.length == formatted.length } }
        )
        return createTextWatcher(editText, phoneMask, phoneEnteredUnit)
    }


    fun String.unmaskPhone(): String {
        // Strips every non-digit, then removes a leading match of unMaskPrefix, which is used as a
        // regex, so its special characters are not taken literally.
        return replace("\\D".toRegex(), "")
            .replace("^(?:$unMaskPrefix)".toRegex(), "")
    }

    private fun createTextWatcher(
        editText: EditText,
        phoneMaskList: List<String>,
        phoneEnteredUnit: ((String?) -> Unit)?
    ): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                inputString: CharSequence,
                start: Int,
                before: Int, count: Int
            ) {
                // The watcher detaches itself so that its own setText does not call onTextChanged
                // again. It re-attaches after the update.
                editText.removeTextChangedListener(this)
                val unmaskPhone = when {
                    // Pasted text has phonePrefix removed before unmasking, so digits in the
                    // prefix are not taken as part of the number.
                    count > 1 -> inputString.toString()
                        .removePrefix(phonePrefix)
                        .unmaskPhone()
                    else -> inputString.toString().unmaskPhone()
                }
                val maskedPhone = getMaskedPhone(
                    unmaskedPhone = unmaskPhone,
                    phoneMask = phoneMaskList
                )
                val selectedPosition = getSelectedPosition(
                    inputString = inputString,
                    maskedPhone = maskedPhone,
                    before = before,
                    start = start,
                    count = count
                )
                editText.setText(maskedPhone)
                editText.setSelection(selectedPosition)
                phoneEnteredUnit?.invoke(
                    maskedPhone.unmaskPhone().takeIf {
                        phoneMaskList.any { mask -> mask.length == maskedPhone.length }
                    }
                )
                editText.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable) {}

        }
    }
}
