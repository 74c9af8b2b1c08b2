/*
 * Shows the outcome of a delivery check, which is passed in the arguments as a Parcelable
 * CheckDeliveryResult. Depending on isSuccess, one of two layouts is put into the same ViewStub.
 * On success, the phone and date are set in bold inside a formatted sentence. On failure, two
 * texts get clickable spans: one opens a URL from resources, and one opens an email chooser.
 * Closing finishes the hosting navigation activity rather than going back one screen.
 */
package ru.qualalio.android.fragment.order.check

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import android.text.SpannableString
import kotlinx.parcelize.Parcelize
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.extensions.getNavigationActivity
import ru.qualalio.android.extensions.withBoldSpan
import ru.qualalio.android.extensions.withClickableSpan
import ru.qualalio.android.helper.StausBarHelper

class OrderCheckDeliveryResultFragment : BaseFragment() {

    /**
     * Lazy, so the arguments are read on first use in setupResultView; !! throws if the fragment
     * was not created through newInstance.
     */
    private val checkDeliveryResult by lazy { arguments?.getParcelable<CheckDeliveryResult>(ARG_CHECK_DELIVERY_RESULT)!! }

    override fun getFireBaseScreenName(): String {
        return FIREBASE_SCREEN_NAME
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_order_check_delivery_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopAndBottomContentPadding()
        setupCommonViews()
        setupResultView()
    }

    private fun setupCommonViews() {
        requireView().findViewById<ImageView>(R.id.ivOrderCheckDeliveryResultCloseButton)
                .setOnClickListener(::onCloseClick)
    }

    private fun setupResultView() {
        if (checkDeliveryResult.isSuccess) {
            setupSuccessViews()
        } else {
            setupErrorViews()
        }
    }

    private fun setupSuccessViews() {
        // The layout must be chosen before inflate(); after inflating, the stub leaves the
        // hierarchy, so it can be looked up and inflated only once per view.
        requireView().findViewById<ViewStub>(R.id.viewStubCheckDeliveryResult).layoutResource = R.layout.fragment_order_check_success
        requireView().findViewById<ViewStub>(R.id.viewStubCheckDeliveryResult).inflate()

        // The format string takes the phone first, then the date; the success path in
        // OrderCheckDeliveryFragment supplies both, and orEmpty below covers nulls.
        val simpleDescription = getString(R.string.deliver_by_sms_expired_date, checkDeliveryResult.formattedPhone, checkDeliveryResult.formattedDate)

        requireView().findViewById<TextView>(R.id.tvOrderCheckSuccessPhoneAndDate).text = simpleDescription
            .let(::SpannableString)
            .withBoldSpan(checkDeliveryResult.formattedPhone.orEmpty())
            .withBoldSpan(checkDeliveryResult.formattedDate.orEmpty())
    }

    private fun setupErrorViews() {
        // inflate() returns the inflated layout, and the error views are looked up through it.
        val view = requireView().findViewById<ViewStub>(R.id.viewStubCheckDeliveryResult).apply {
            layoutResource = R.layout.fragment_order_check_error
        }.inflate()

        val fillOrderText = getString(R.string.fill_order)
        // CLICKABLE_SPAN_FILL_ORDER is handed to withClickableSpan together with the handler that
        // opens the electronic_flow_url resource in a viewer.
        val spannableErrorText = fillOrderText.let(::SpannableString).withClickableSpan(CLICKABLE_SPAN_FILL_ORDER) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.electronic_flow_url))))
        }

        // Without LinkMovementMethod, a TextView does not pass taps to its ClickableSpans, and the
        // link would do nothing.
        view.findViewById<TextView>(R.id.tvNewOrderErrorRegisterOrderText).movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<TextView>(R.id.tvNewOrderErrorRegisterOrderText).text = spannableErrorText

        val postEmailText = getString(R.string.post_email)
        val spannableErrorPostEmailText = postEmailText.let(::SpannableString).withClickableSpan(CLICKABLE_SPAN_EMAIL) {
            // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email
            // addresses.
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:$CLICKABLE_SPAN_EMAIL")
            }
            // A chooser with an empty title is shown, so the user picks the email app every time.
            startActivity(Intent.createChooser(emailIntent, ""))
        }
        view.findViewById<TextView>(R.id.tvNewOrderErrorPostEmailText).movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<TextView>(R.id.tvNewOrderErrorPostEmailText).text = spannableErrorPostEmailText
    }

    /**
     * Called from onViewCreated, so the view exists; the top padding is set to the status bar
     * height, and the other three sides are reset to zero.
     */
    private fun setupTopAndBottomContentPadding() {
        val root = view?.findViewById<ConstraintLayout>(R.id.clRoot)
        root?.setPadding(0, StausBarHelper.getStatusBarHeight(requireContext()), 0, 0)
    }

    fun onCloseClick(v: View) {
        getNavigationActivity()?.finish()
    }

    /**
     * For a failure, only isSuccess is set, and the two strings stay null.
     */
    @Parcelize
    data class CheckDeliveryResult(
        val isSuccess: Boolean,
        val formattedDate: String? = null,
        val formattedPhone: String? = null
    ) : Parcelable

    companion object {
        private const val FIREBASE_SCREEN_NAME = "order_check_delivery_result"
        private const val ARG_CHECK_DELIVERY_RESULT = "arg_check_delivery_result"
        private const val CLICKABLE_SPAN_EMAIL = "support@company.example"
        private const val CLICKABLE_SPAN_FILL_ORDER = "Подробнее"

        /**
         * The result is stored as a Parcelable in the arguments bundle, so it survives fragment
         * recreation.
         */
        @JvmStatic
        fun newInstance(checkDeliveryResult: CheckDeliveryResult) = OrderCheckDeliveryResultFragment().apply {
            arguments = bundleOf(
                ARG_CHECK_DELIVERY_RESULT to checkDeliveryResult
            )
        }
    }
}
