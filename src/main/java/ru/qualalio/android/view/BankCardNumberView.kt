/*
 * Shows a bank card as its first six and last four digits plus a brand icon, using the
 * view_bank_card_number layout. Callers pass raw values to setCard, which stores them in the three
 * fields and then rebuilds the UI through initUI, so nothing is filled in until setCard runs. When
 * both number parts are present, the digit text views are shown and the single-card title is
 * hidden; otherwise the reverse happens. The icon is set in both cases from the card type code.
 */
package ru.qualalio.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.qualalio.android.R

class BankCardNumberView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    companion object {
        /**
         * Position where a space is inserted into the first six digits, splitting them into a
         * group of four and a group of two.
         */
        private const val INDEX_SEPARATE_BANK_CARD_NUMBER = 4
    }

    enum class BankCardType(
        val code: String
    ) {
        VISA("Visa"),
        MASTERCARD("MasterCard"),
        AMERICAN_EXPRESS("AmericanExpress"),
        MIR("Mir"),
        UNION_PAY("UnionPay"),
        JCB("JCB"),
        DINERS_CLUB("DinersClub"),
        UNKNOWN("Unknown"),
        ;

        companion object {

            /**
             * Matching is exact and case-sensitive; null or any unmatched code gives UNKNOWN, so
             * the icon lookup always gets a constant.
             */
            @JvmStatic
            fun geBankCardTypeByCode(code: String?): BankCardType =
                    BankCardType.values().find { it.code == code } ?: UNKNOWN
        }
    }

    private var first6CardNumber: String? = null
    private var last4CardNumber: String? = null
    private var cardType: String? = null

    init {
        inflate(context, R.layout.view_bank_card_number, this)
    }

    ////////////// Bank card number //////////////
    private val formattedFirst6CardNumber: CharSequence?
        get() {
            // For example, "123456" becomes "1234 56"; a value of four characters or fewer is
            // shown as it is, and null stays null.
            return first6CardNumber?.let { cardNumber ->
                if (cardNumber.length > INDEX_SEPARATE_BANK_CARD_NUMBER) {
                    StringBuilder(cardNumber)
                            .insert(INDEX_SEPARATE_BANK_CARD_NUMBER, " ")
                } else {
                    cardNumber
                }
            }
        }

    private fun initUI() {
        findViewById<TextView>(R.id.first6CardNumberTv)?.text = formattedFirst6CardNumber
        findViewById<TextView>(R.id.lastFourCardNumberTv)?.text = last4CardNumber
        // isNullOrBlank treats null, empty and whitespace-only values alike, so a single missing
        // part switches to the title-only layout.
        if (!first6CardNumber.isNullOrBlank() && !last4CardNumber.isNullOrBlank()) {
            setCardNumberViewVisibility(true)
            findViewById<TextView>(R.id.singleCardTitleTv)?.visibility = View.GONE
            setCardTypeImage()
        } else {
            setCardNumberViewVisibility(false)
            findViewById<TextView>(R.id.singleCardTitleTv)?.visibility = View.VISIBLE
            setCardTypeImage()
        }
    }

    private fun setCardNumberViewVisibility(visibility: Boolean) {
        val visibilityModifier = if (visibility) View.VISIBLE else View.GONE
        val textViews = listOf(
            findViewById<TextView>(R.id.first6CardNumberTv),
            findViewById<TextView>(R.id.secondTwoCardNumberTv),
            findViewById<TextView>(R.id.thirdFourCardNumberTv),
            findViewById<TextView>(R.id.lastFourCardNumberTv),
        )
        // The ?. skips any text view that findViewById returns as null.
        textViews.forEach { it?.visibility = visibilityModifier }
    }

    private fun setCardTypeImage() {
        // The when has no else branch, so a new BankCardType constant will not compile until it is
        // given a drawable here.
        val imgRes = when (BankCardType.geBankCardTypeByCode(cardType)) {
            BankCardType.VISA -> R.drawable.visa
            BankCardType.MASTERCARD -> R.drawable.mastercard
            BankCardType.AMERICAN_EXPRESS -> R.drawable.american_express
            BankCardType.MIR -> R.drawable.mir
            BankCardType.UNION_PAY -> R.drawable.union_pay
            BankCardType.JCB -> R.drawable.jcb_card
            BankCardType.DINERS_CLUB -> R.drawable.dinners_club
            BankCardType.UNKNOWN -> R.drawable.credit_card
        }
        findViewById<ImageView>(R.id.cardTypeIconIv)?.setBackgroundResource(imgRes)
    }

    /**
     * The fields are assigned before initUI because initUI and setCardTypeImage read them rather
     * than taking parameters.
     */
    fun setCard(cardType: String?, first6CardNumber: String?, last4CardNumber: String?) {
        this.first6CardNumber = first6CardNumber
        this.last4CardNumber = last4CardNumber
        this.cardType = cardType

        initUI()
        invalidate()
    }
}
