/*
 * Combines a phone-code spinner with a masked phone field: the spinner lists every
 * PhoneValidationHelper.PhoneTypes entry, and choosing one swaps the input mask to that type's
 * slots. Spinner position and enum ordinal are used as the same index, so the adapter order must
 * match the enum order. Every text edit, including the clears done when masks are swapped, is
 * passed to phoneChangedCallback. Callers read the result through getFullPhone, phoneIsValid or
 * getPhoneWithoutCode, and fill the view through setPhone or setDefault.
 */
package ru.qualalio.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.LinearLayout


import ru.qualalio.android.R
import ru.qualalio.android.helper.Constants
import ru.qualalio.android.helper.PhoneValidationHelper
import ru.qualalio.android.helper.SpinnerInteractionListener
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.FormatWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class CommonCodePhoneSpinnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val phoneRegionCodeSpinnerInteractionListener = object : SpinnerInteractionListener() {
        override fun handleSelection(position: Int) {
            refreshPhoneWatcher(position)
        }
    }

    private var phoneWatcher: FormatWatcher? = null

    var phoneChangedCallback: ((String) -> Unit) = {}

    init {
        inflate()
        setupPhoneViews()
    }

    /**
     * The old mask watcher is removed before the text is cleared, so the clear is not formatted by
     * a stale mask. The clear also fires phoneChangedCallback with an empty string.
     */
    private fun refreshPhoneWatcher(position: Int) {
        metCommonCodePhone.removeTextChangedListener(phoneWatcher)
        metCommonCodePhone.setText("")
        val slots = PhoneValidationHelper.PhoneTypes.values()[position].slots
        val mask = MaskImpl(slots, true)
        phoneWatcher = MaskFormatWatcher(mask)
        phoneWatcher!!.installOn(metCommonCodePhone)
    }

    private fun setupPhoneViews() {
        val adapterPhoneCode = ArrayAdapter(context, R.layout.spinner_item, PhoneValidationHelper.PhoneTypes.values())
        adapterPhoneCode.setDropDownViewResource(R.layout.spinner_dropdown_item)
        spinnerCommonCodePhone.adapter = adapterPhoneCode

        // The starting mask hides its hard-coded head. Masks installed later by
        // refreshPhoneWatcher do not set this flag.
        val slotsExtra = Constants.COMMON_RU_PHONE_NUMBER
        val mask: MaskImpl = MaskImpl(slotsExtra, true)
        mask.setHideHardcodedHead(true)
        phoneWatcher = MaskFormatWatcher(mask)
        phoneWatcher!!.installOn(metCommonCodePhone!!)

        // Added once and never removed, so it outlives every mask swap and reports the formatted
        // text.
        metCommonCodePhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                phoneChangedCallback.invoke(s.toString())
            }
        })

        spinnerCommonCodePhone.setOnTouchListener(phoneRegionCodeSpinnerInteractionListener)
        spinnerCommonCodePhone.onItemSelectedListener = phoneRegionCodeSpinnerInteractionListener
    }

    fun getFullPhone(): String {
        val phoneCode = spinnerCommonCodePhone.selectedItem as PhoneValidationHelper.PhoneTypes
        val phone = metCommonCodePhone.text
        // For RU_EXTRA the text already holds everything, so only the trimmed field is returned.
        // Otherwise the result is code, space, field; trim drops the space when the field is
        // empty, leaving just the code.
        return if (phoneCode == PhoneValidationHelper.PhoneTypes.RU_EXTRA) {
            "${phone?.trim()}"
        } else {
            "${phoneCode.phoneCode} $phone".trim()
        }
    }

    fun phoneIsValid(): Boolean {
        val phoneText = metCommonCodePhone.text.toString()
        // The type is looked up from the selected item's toString, so it depends on how PhoneTypes
        // renders itself.
        return PhoneValidationHelper.isPhoneValid(
            phoneText, PhoneValidationHelper.getPhoneTypeByCode(spinnerCommonCodePhone.selectedItem.toString())
        )
    }

    fun setDefault() {
        val type = PhoneValidationHelper.PhoneTypes.RU
        // Installs the mask before moving the selection, then clears the field again.
        refreshPhoneWatcher(type.ordinal)
        spinnerCommonCodePhone.setSelection(type.ordinal)
        metCommonCodePhone.setText("")
    }

    fun setPhone(phone: String) {
        try {
            // The returned type is used both as a spinner position and as a PhoneTypes index.
            val type = PhoneValidationHelper.getPhoneType(phone)
            val prefixLength = PhoneValidationHelper.getPrefixLength(type)
            // Throws if the prefix is longer than phone; that and any other failure falls back to
            // setDefault.
            val phoneWithoutCode = phone.substring(prefixLength, phone.length)
            // Must run before setText, because refreshPhoneWatcher clears the field.
            refreshPhoneWatcher(type)
            spinnerCommonCodePhone.setSelection(type)
            // Only digits are set, and the new mask adds any separators.
            metCommonCodePhone.setText(phoneWithoutCode.filter { it.isDigit() })
        } catch (e: Exception) {
            setDefault()
        }
    }

    private fun inflate() {
        inflate(context, R.layout.view_common_spinner_code_phone, this)
    }

    /**
     * Returns the field as displayed, including any characters the mask inserted.
     */
    fun getPhoneWithoutCode(): String {
        return metCommonCodePhone.text.toString()
    }
}

// Views of view_common_spinner_code_phone, looked up by id.
private val android.view.View.metCommonCodePhone get() = findViewById<com.rengwuxian.materialedittext.MaterialEditText>(R.id.metCommonCodePhone)!!
/**
 * Each access repeats the lookup, and the non-null assertion throws if the layout lacks this id.
 */
private val android.view.View.spinnerCommonCodePhone get() = findViewById<android.widget.Spinner>(R.id.spinnerCommonCodePhone)!!
