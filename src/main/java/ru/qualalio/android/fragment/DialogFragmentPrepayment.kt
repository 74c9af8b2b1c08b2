/*
 * Shows a bottom sheet that confirms a prepayment. newInstance packs the title, description, sum
 * and payment method into the fragment arguments, onCreate reads them back into fields, and
 * onViewCreated binds those fields to the layout. A host context that implements the listener
 * interface is attached in onAttach and cleared in onDetach. It is notified on every resume and
 * when the pay button is pressed. Pressing pay shows the progress bar and disables the button, and
 * this class never re-enables it.
 */
package ru.qualalio.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.qualalio.android.R
import ru.qualalio.android.network.model2.response.YAKASSAPaymentMethod
import ru.qualalio.android.view.BankCardNumberView

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val DIALOG_TITLE = "dialogTitle"
private const val DESCRIPTION = "description"
private const val SUM_TO_PAY = "sumToPay"
private const val PAYMENT_METHOD = "paymentMethod"

class DialogFragmentPrepayment : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(dialogTitle: String, description: String, sum: Double, paymentMethod: YAKASSAPaymentMethod): DialogFragmentPrepayment {
            val fragment = DialogFragmentPrepayment()
            val arguments = Bundle()
            arguments.putString(DIALOG_TITLE, dialogTitle)
            arguments.putString(DESCRIPTION, description)
            arguments.putDouble(SUM_TO_PAY, sum)
            // The payment method is stored as a Parcelable and restored with getParcelable in
            // onCreate.
            arguments.putParcelable(PAYMENT_METHOD, paymentMethod)
            fragment.arguments = arguments

            return fragment
        }
    }

    interface DialogFragmentPrepaymentListener {
        fun dialogFragmentPrepaymentPayButtonClicked(paymentMethod: YAKASSAPaymentMethod?)
        /**
         * Default no-op, so implementers only need to handle the pay-button callback.
         */
        fun dialogFragmentPrepaymentOnResume() = Unit
    }

    private var listener: DialogFragmentPrepaymentListener? = null

    private var dialogTitle: String? = null
    private var description: String? = null
    private var paymentMethod: YAKASSAPaymentMethod? = null
    /**
     * Stays 0.0 when there are no arguments, and getDouble also returns 0.0 for an absent key.
     */
    private var sum = 0.0

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the host context passed here is checked. A parent fragment that implements the
        // listener is not picked up, so listener stays null and pay clicks do nothing.
        if (context is DialogFragmentPrepaymentListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why it happens in onCreate
        // and not later.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialog)

        arguments?.also { args ->
            dialogTitle = args.getString(DIALOG_TITLE)
            description = args.getString(DESCRIPTION)
            sum = args.getDouble(SUM_TO_PAY)
            paymentMethod = args.getParcelable(PAYMENT_METHOD)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        this.listener?.dialogFragmentPrepaymentOnResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? =
            inflater.inflate(R.layout.view_prepayment_card, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // pay button
        this.view!!.findViewById<TextView>(R.id.viewPrepaymentCardPayTV)?.setOnClickListener {
            // The button stays disabled afterwards, which blocks duplicate pay requests until the
            // view is recreated.
            this.view!!.findViewById<ProgressBar>(R.id.viewPrepaymentCardProgressBar)?.visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.viewPrepaymentCardPayTV)?.isEnabled = false
            this@DialogFragmentPrepayment.listener?.dialogFragmentPrepaymentPayButtonClicked(paymentMethod)
        }

        // card title
        this.view!!.findViewById<TextView>(R.id.viewPrepaymentCardTitleTV)?.text = dialogTitle

        // payment title
        this.view!!.findViewById<TextView>(R.id.viewPrepaymentCardPaymentDescriptionTV)?.text = description

        // card
        paymentMethod?.card?.also { bankCard ->
            this.view!!.findViewById<BankCardNumberView>(R.id.viewPrepaymentCardBankCard)?.setCard(
                    bankCard.cardType,
                    bankCard.first6,
                    bankCard.last4
            )
        }

        // sum to pay
        this.view!!.findViewById<TextView>(R.id.viewPrepaymentCardSumTV)?.text = getString(R.string.price_double, sum)
    }
}
