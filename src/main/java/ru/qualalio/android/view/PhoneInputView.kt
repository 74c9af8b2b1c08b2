/*
 * Composite phone field: a prefix button shows the selected country's dialling code, and an
 * input's formatting mask follows that country. Changing the country or the listener rebuilds the
 * mask watcher, which reports the raw number with the country code prepended. getMaskedPhone hides
 * the middle digits for display.
 */
package ru.qualalio.android.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.qualalio.android.databinding.ViewPhoneInputBinding
import ru.qualalio.android.extensions.toMaskedString
import ru.qualalio.android.helper.EditTextPhoneMask
import ru.qualalio.android.helper.mockCountries
import ru.qualalio.android.network.model2.response.Country

class PhoneInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewPhoneInputBinding.inflate(LayoutInflater.from(context), this, true)

    private var country: Country? = null
    private var phoneTextWatcher: TextWatcher? = null
    private var phoneEnteredUnit: ((String?) -> Unit)? = null
    private var phonePrefixListener: (() -> Unit)? = null

    init {
        // first throws NoSuchElementException if no entry of mockCountries has the short name
        // "RU". No listener is set yet, so the watcher's callback does nothing until
        // setPhoneEnteredListener is called.
        setCountry(mockCountries.first { it.shortName == DEFAULT_COUNTRY_CODE })
        binding.prefix.setOnClickListener {
            phonePrefixListener?.invoke()
        }
    }

    /**
     * Переустанавливает маску ввода телефона для текущей страны
     */
    private fun updateTextWatcher() {
        val country = country ?: return
        with(binding.phone) {
            // Detaching the previous watcher first keeps exactly one mask active. Without it,
            // every country change would stack another formatter on the field.
            removeTextChangedListener(phoneTextWatcher)
            phoneTextWatcher =
                EditTextPhoneMask().insert(
                    this, country.phoneMaskWithoutPrefixList
                ) { unformattedTextWithoutPrefix ->
                    val unformattedText = unformattedTextWithoutPrefix?.let {
                        country.phoneCode + it
                    }
                    phoneEnteredUnit?.invoke(unformattedText)
                }
            addTextChangedListener(phoneTextWatcher)
        }
    }

    fun setCountry(country: Country) {
        // Selecting a country with the same uid again does nothing, so the prefix text and the
        // watcher are left as they are.
        if (this.country?.uid != country.uid) {
            this.country = country

            binding.prefix.setText(country.phoneCodeWithPlus)

            updateTextWatcher()
        }
    }

    /**
     * Указывает Unit, который получит номер телефона с кодом страны (или null)
     */
    fun setPhoneEnteredListener(phoneEnteredUnit: (String?) -> Unit) {
        this.phoneEnteredUnit = phoneEnteredUnit
        // The watcher is rebuilt so that the new one reports to this listener. If no country is
        // set yet, no watcher is installed.
        updateTextWatcher()
    }

    fun setPhonePrefixListener(phonePrefixListener: () -> Unit) {
        this.phonePrefixListener = phonePrefixListener
    }

    fun clearPhone() {
        binding.phone.setText(null)
    }

    /**
     * Возвращает номер телефона, замаскированный согласно формату страны.
     * То есть, видны первые 3 цифры и последние 2 цифры, а остальные заменяются звёздочками
     */
    fun getMaskedPhone(): String? {
        val country = country ?: return null
        // Returns null when there is no country, the country has no maxPhoneMask, or the field has
        // no text. Non-digits are stripped before starring, so the mask is applied to the bare
        // digits.
        return country.maxPhoneMask?.let { format ->
            binding.phone.text?.toString()?.let { unformattedText ->
                unformattedText
                    .replace("\\D".toRegex(), "") //оставляем только числа
                    .let { digits ->
                        val lastIndex = digits.lastIndex          // get index of last digit
                        digits.mapIndexed { index, digit ->       // get index of digit
                            if (index in 3..(lastIndex - 2)) {    // (0,1,2,3,4,5,6,7,8,9) -> 3..7     (select only needed part from digits)
                                "*"                               // 3..7 -> ***           (change it to stars)
                            } else {                              // 0,1,2,8,9 -> 0,1,2,8,9 (not change)
                                digit
                            }
                        }.joinToString("")                        // 0,1,2,***,8,9 -> 012***89 (join to string)
                    }
                    .toMaskedString(format)
            }
        }
    }

    companion object {
        // The prefix click in init, for callers outside.
        @JvmStatic
        fun onPrefixClick(view: PhoneInputView, v: View) {
            // Runs the same action as tapping the prefix, and does nothing while no prefix
            // listener is set.
            view.phonePrefixListener?.invoke()
        }
    }
}

private const val DEFAULT_COUNTRY_CODE = "RU"

private const val LAST_VISIBLE_PHONE_NUMBERS = 2
private const val FIRST_VISIBLE_PHONE_NUMBERS = 3
