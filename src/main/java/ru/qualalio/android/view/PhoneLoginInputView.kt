/*
 * A single text field that holds either a free-text login or a masked phone number, and decides
 * which from what the user types into it while it is empty. A character from the alias list
 * switches to PHONE: a dial-code label appears and a decoro digit mask is installed on the field.
 * Any other text switches to LOGIN, which adds length and no-whitespace filters. Clearing the
 * field returns it to EMPTY with the unmasked descriptor. The state, lastNumberPref and the
 * watcher's mask are shared by every path: updateState reports to the callback and swaps filters,
 * changeViewsState updates the label, icon and padding, and each change is emitted as value.
 */
package ru.qualalio.android.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.subjects.PublishSubject
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.qualalio.android.R
import ru.qualalio.android.extensions.dpToPx
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.show
import ru.qualalio.android.network.model2.response.Country
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.watchers.FormatWatcher

class PhoneLoginInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the first updateState call in init, which is why updateState checks isInitialized
     * before comparing.
     */
    private lateinit var state: State

    /**
     * The prefix and mask now in use; when the field is empty it takes precedence over
     * defaultPrefix, so a prefix chosen through updateCountry is reused on the next phone entry.
     */
    private var lastNumberPref: NumberPrefix? = null
    private var callback: PhoneLoginInputCallback? = null
    /**
     * Emits value, the prefix digits plus the entered digits, rather than the displayed formatted
     * text, after each formatted change, after a clear and after updateCountry.
     */
    val onTextChangedSubject = PublishSubject.create<String>()
    /**
     * The empty, non-terminated descriptor that is restored whenever the field leaves phone mode.
     */
    private val defaultMaskDescriptor = MaskDescriptor.emptyMask().apply { setTerminated(false) }
    private val formatWatcher = ru.tinkoff.decoro.watchers.DescriptorFormatWatcher(defaultMaskDescriptor)
    /**
     * Matched against the whole field text, so only a single character starts phone mode: "8"
     * does, while a pasted "89161234567" gives LOGIN.
     */
    private val aliases = listOf("+", "7", "8", "9", "3", "(", ")", "-")
    /**
     * The start padding from the layout, captured once and restored whenever the prefix label is
     * hidden.
     */
    private val currentPaddingStart: Int
    var country: Country? = null

    init {
        View.inflate(context, R.layout.view_phone_login, this)
        // Inflation must come first, because updateState and the padding read below look up
        // etLogin in the inflated layout.
        updateState(State.EMPTY)

        currentPaddingStart = etLogin.paddingStart
        formatWatcher.setCallback(object : ru.tinkoff.decoro.FormattedTextChangeListener {

            override fun beforeFormatting(oldValue: String, newValue: String): Boolean {

                // Only a change from some text to none resets the field here; returning true stops
                // decoro from formatting that change.
                if (newValue.isEmpty() && oldValue.isNotEmpty()) {
                    stopEnteringNumber()
                    changeViewsState()
                    onTextChangedSubject.onNext(value)
                    return true
                }
                return false
            }

            override fun onTextFormatted(formatter: FormatWatcher, newFormattedText: String) {
                // State and mask are updated before value is read, so the emitted value matches
                // the new mode.
                onTextChanged(newFormattedText)
                onTextChangedSubject.onNext(value)
            }
        })

        formatWatcher.installOn(etLogin)
    }

    /**
     * The prefix label shows only in PHONE and the icon only in EMPTY, so LOGIN hides both; this
     * also overrides any earlier setHelpVisibility call.
     */
    private fun changeViewsState() {
        val isPhone = state == State.PHONE
        if (isPhone) tvPrefix.show() else tvPrefix.hide()
        if (state == State.EMPTY) ivIcon.show() else ivIcon.hide()
        updateLoginPadding(isPhone)
    }

    /**
     * "3" gives +375 with a two-digit group in brackets; anything else, including null, gives +7
     * with three digits in brackets.
     */
    private fun defaultPrefix(value: String?): NumberPrefix {
        return if (value == "3")
            NumberPrefix(
                "+375",
                listOf("3"),
                "(__)___-__-__",
                true,
                "(__)___-__-__"
            )
        else
            NumberPrefix(
                "+7",
                listOf("+", "7", "8"),
                "(___)___-__-__",
                true,
                "(___)___-__-__"
            )
    }

    //обрабатываем то, что вводит пользователь
    private fun onTextChanged(s: String) {

        // Only the first text entered into an EMPTY field picks a mode; later non-empty changes in
        // LOGIN or PHONE only refresh the views.
        if (s.isNotEmpty()) {
            if (state == State.EMPTY) {
                val lastNumberPref = lastNumberPref ?: defaultPrefix(s)

                if (isExistAlias(s))
                    updatePrefix(s, lastNumberPref)
                else
                    updatePrefix(null, null)
            }
        } else {
            // From PHONE only the state goes back to EMPTY here; LOGIN also gets the default mask
            // restored through stopEnteringNumber.
            when (state!!) {
                State.PHONE -> updateState(State.EMPTY)
                else -> {
                    stopEnteringNumber()
                }
            }
        }
        changeViewsState()
    }

    private fun prepareMask(s: String?, lastNumberPref: NumberPrefix) {
        // Underscores in the prefix mask become digit slots.
        formatWatcher.changeMask(MaskDescriptor.ofSlots(UnderscoreDigitSlotsParser().parseSlots(lastNumberPref.mask)))
        // A typed character that is one of the prefix's aliases is dropped, and anything else is
        // fed into the new mask. For example, "9" yields +7 with the aliases +, 7 and 8, so 9
        // becomes the first digit; "8" leaves the mask empty.
        if (s != null && s !in lastNumberPref.aliases) formatWatcher.refreshMask(s)
        changeViewsState()
        this.lastNumberPref = lastNumberPref
    }

    private fun stopEnteringNumber() {
        updateState(State.EMPTY)
        formatWatcher.changeMask(defaultMaskDescriptor)
    }

    private fun updateLoginPadding(isPhone: Boolean) {
        var paddingStart = currentPaddingStart

        if (isPhone) {
            // Measuring with UNSPECIFIED gives the label's width even before layout, so the text
            // can start 4dp after the label.
            tvPrefix.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            paddingStart = tvPrefix.measuredWidth + context.dpToPx(4f)
        }

        etLogin.setPadding(paddingStart, etLogin.paddingTop, etLogin.paddingEnd, etLogin.paddingBottom)
    }

    private fun updatePrefix(s: String?, prefix: NumberPrefix?) {
        // A null prefix means the text is a login.
        if (prefix != null) {
            if (state != State.PHONE) updateState(State.PHONE)
            setPrefix(prefix.prefix)
            prepareMask(s, prefix)
        } else updateState(State.LOGIN)
    }

    private fun updateState(state: State) {
        // Repeating the current state does nothing, so the callback only hears real changes.
        if (this::state.isInitialized && state == this.state)
            return

        this.state = state
        callback?.onStateChanged(this.state)
        // A prefix created as a default is forgotten on clearing, while a country-based one is
        // kept.
        if (state == State.EMPTY && lastNumberPref?.isDefault == true)
            lastNumberPref = null
        if (state != State.PHONE)
            // Outside PHONE the text is capped at 35 characters, and any insertion containing
            // whitespace is dropped whole: pasting "ab c" inserts nothing. An empty source, as in
            // a deletion, passes.
            etLogin.setFilters(arrayOf(InputFilter.LengthFilter(MAX_LOGIN_LENGTH), InputFilter { source, start, end, dest, dstart, dend ->
                // в логине не допускаются пробельные символы
                if (source.isEmpty()) {
                    return@InputFilter source
                }

                return@InputFilter if (REGEX_FOR_NOT_PHONE_STATE.matches(source.toString())) source else ""
            }))
         else
            etLogin.setFilters(emptyArray<InputFilter>())
    }

    val value: String
        get() {
            // In PHONE, prefix "+7" and digits "912" give "7912"; otherwise the raw field text is
            // returned.
            return if (state == State.PHONE) {
                val s = lastNumberPref?.prefix.orEmpty() + formatWatcher.mask.toUnformattedString().orEmpty()
                s.removePrefix("+")
            } else etLogin.text.toString()
        }

    fun isValid(): Boolean {
        return if (state == State.PHONE) {
            // Valid once the entered digits reach the prefix's minMaskSize, or at once if no
            // prefix is set.
            formatWatcher.mask.toUnformattedString().orEmpty().length >= (lastNumberPref?.minMaskSize ?: 0)
        } else etLogin.text.toString().length >= MIN_LOGIN_LENGTH
    }

    /**
     * The state set in init happened before any callback existed, so only later changes are
     * reported.
     */
    fun setCallback(callback: PhoneLoginInputCallback) {
        this.callback = callback
        tvPrefix.setOnClickListener { callback.onPrefixButtonClicked() }
        ivIcon.setOnClickListener { callback.onInfoButtonClicked() }
    }

    fun setError(errorText: String?) {
        val isError = errorText != null
        if (isError) tvError.show() else tvError.hide()

        // Hiding the error keeps the old text in tvError.
        if (errorText != null) tvError.text = errorText
    }

    fun setPreInstalledValue(value: String, authType: String, country: Country?) {
        if (!value.isNullOrEmpty()) {
            // A login value goes in as raw text, so onTextChanged picks the mode from the whole
            // string.
            if (authType.isNullOrEmpty() || authType == "BYLOGIN") {
                etLogin.setText(value)
            } else {
                // The first character picks the default prefix, just as the first typed character
                // would.
                val valuePhone = value.first().toString()
                val preDefa = defaultPrefix(valuePhone)
                if (country != null) {
                    updateState(State.PHONE)
                    updateCountry(country)
                } else updatePrefix(valuePhone, preDefa)

                // Skips the prefix's digits (its length minus the "+"): "79161234567" with "+7"
                // sets "9161234567", and a +375 value skips three characters.
                etLogin.setText(value.subSequence((lastNumberPref ?: preDefa).prefix.length - 1, value.length))
            }
        }
    }

    fun updateCountry(country: Country) {
        this.country = country
        val numberPref = NumberPrefix.parseFromCountry(country)
        // The entered digits are read before the mask changes, so prepareMask can put them into
        // the new country's mask.
        val s: String = formatWatcher.mask.toUnformattedString()
        setPrefix(numberPref.prefix)
        prepareMask(s, numberPref)
        onTextChangedSubject.onNext(value)
    }

    fun isEnteringNumber(): Boolean {
        return state == State.PHONE
    }

    fun isPhoneState(): Boolean {
        return state == State.PHONE
    }

    fun setHelpVisibility(needShow: Boolean) {
        ivIcon.visibility = if (needShow) View.VISIBLE else View.GONE
    }

    /**
     * Exact match of the whole string against aliases.
     */
    private fun isExistAlias(alias: String) = alias in aliases

    private fun setPrefix(prefix: String?) {
        tvPrefix.text = prefix
    }

    /**
     * onStateChanged gets each distinct state change; the other two methods are called by clicks
     * on tvPrefix and ivIcon.
     */
    interface PhoneLoginInputCallback {
        fun onStateChanged(newState: State)
        fun onInfoButtonClicked()
        fun onPrefixButtonClicked()
    }

    enum class State {
        EMPTY,
        LOGIN,
        PHONE
    }

    companion object {
        private const val MAX_LOGIN_LENGTH = 35
        private const val MIN_LOGIN_LENGTH = 1
        private val REGEX_FOR_NOT_PHONE_STATE = Regex("^\\S+$")
    }
}

// Views of view_phone_login, looked up by id.
private val android.view.View.etLogin get() = findViewById<android.widget.EditText>(R.id.etLogin)!!
/**
 * Each access searches the hierarchy again, and !! throws if the id is missing, so these work only
 * after the layout is inflated.
 */
private val android.view.View.tvPrefix get() = findViewById<android.widget.TextView>(R.id.tvPrefix)!!
private val android.view.View.ivIcon get() = findViewById<android.widget.ImageView>(R.id.ivIcon)!!
private val android.view.View.tvError get() = findViewById<android.widget.TextView>(R.id.tvError)!!
