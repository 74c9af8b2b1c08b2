/*
 * A two-button toggle that lets the user pick Google Pay or bank card payment. It gives the chosen
 * button a dark background and makes the other transparent. Clicks and setSelected both go through
 * select and unSelect, which keep selectedButtonId matched to the highlighted button.
 * isGooglePaySelected reads that id, and Google Pay starts selected when the view is built.
 */
package ru.qualalio.android.view.googleCardToggleButtonView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.qualalio.android.R
import ru.qualalio.android.databinding.ViewGoogleCardToggleButtonBinding
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

class GoogleCardToggleButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ViewGoogleCardToggleButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Id of the highlighted button; init sets it, so it is non-null once construction finishes.
     */
    private var selectedButtonId: Int? = null

    init {
        init()
    }

    private fun init() {

        binding.googlePayBtn.setOnClickListener(::onGooglePayClick)
        binding.cardPayBtn.setOnClickListener(::onBankCardClick)
        setSelected(PaymentMethodType.GOOGLE_PAY)
    }

    private fun select(view: TextView) {

        selectedButtonId = view.id
        view.background = ContextCompat.getDrawable(view.context, R.drawable.btn_dark)
    }

    private fun unSelect(view: TextView) {

        // Does not clear selectedButtonId; the select call paired with it overwrites the id.
        view.background = ContextCompat.getDrawable(view.context, R.color.transparent)
    }

    fun setSelected(paymentMethodType: PaymentMethodType) {

        // Any type other than BANK_CARD, not only GOOGLE_PAY, selects the Google Pay button.
        when (paymentMethodType) {
            PaymentMethodType.BANK_CARD ->  {
                select(binding.cardPayBtn)
                unSelect(binding.googlePayBtn)
            }
            else -> {
                select(binding.googlePayBtn)
                unSelect(binding.cardPayBtn)
            }
        }
    }

    fun onGooglePayClick(View: View) {

        setSelected(PaymentMethodType.GOOGLE_PAY)
    }

    fun onBankCardClick(View: View) {

        setSelected(PaymentMethodType.BANK_CARD)
    }

    fun isGooglePaySelected(): Boolean {

        return selectedButtonId == binding.googlePayBtn.id
    }
}
