/*
 * Displays a formatted purchase amount followed by an info icon, and tapping the text opens an
 * explanatory dialog. setPurchaseSum builds a span so the icon takes the place of the message's
 * last character. The progress circle's value is passed straight through by setProgress and
 * getProgress.
 */
package ru.qualalio.android.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ru.qualalio.android.R
import ru.qualalio.android.databinding.ViewPurchaseSumBinding
import ru.qualalio.android.dialog.DialogInfoMessage
import ru.qualalio.android.helper.PriceHelper
import ru.qualalio.android.network.model2.response.Money

class PurchaseSumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ViewPurchaseSumBinding

    init {
        binding = ViewPurchaseSumBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener is set once here, so it works before any sum is set.
        binding.purchaseAmountTv.setOnClickListener {
            DialogInfoMessage().showDialog(
                context,
                context.getString(R.string.cashback_sum_for_calculation),
                context.getString(R.string.ok)
            )
        }
    }

    fun setPurchaseSum(purchaseSum: Double) {
        // Two spaces are appended so one can become the icon and one stays as a gap before it.
        // Every space is then replaced with the char for code 160.
        val formattedPrice = PriceHelper.getPriceWithCurrencySymbolSpaced(context, Money(purchaseSum)).plus("  ").replace(' ', 160.toChar())
        val message = context.getString(R.string.purchase_sum, formattedPrice)
        val purchaseSumMessage = SpannableString(message)

        val imageSpan = ImageSpan(context, R.drawable.ic_info_grey_24dp)
        // The span covers only the final character. This assumes the purchase_sum template ends
        // with the price, so the covered character is the last appended space.
        purchaseSumMessage.setSpan(
            imageSpan,
            message.lastIndex,
            message.lastIndex + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.purchaseAmountTv.text = purchaseSumMessage
    }

    fun setProgress(progress: Float) {
        // The value is stored as given, with no clamping here.
        binding.progressCircle.progress = progress
    }

    fun getProgress(): Float = binding.progressCircle.progress

}
