/*
 * Collects a phone number and asks the delivery-by-SMS endpoint about the cargo whose UID arrived
 * in the arguments, then opens a result screen built from the date in the response. The Continue
 * button's enabled state follows phone validity on each phone change, and a click starts the
 * request. The request's subscription is kept in compositeDisposable, which onDestroyView clears
 * so responses stop reaching a destroyed view. A progress overlay is shown when the request
 * subscribes and hidden when it ends in any way.
 */
package ru.qualalio.android.fragment.order.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.activity.order.ARG_CARGO_UID
import ru.qualalio.android.extensions.formatPhoneForServerOnlyDigits
import ru.qualalio.android.extensions.getNavigationActivity
import ru.qualalio.android.helper.DateHelper
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.model2.request.DeliveryBySmsRequest
import ru.qualalio.android.network.model2.response.DeliverBySmsResponse
import ru.qualalio.android.network.service.NetworkServiceV2_1
import ru.qualalio.android.view.CommonCodePhoneSpinnerView

class OrderCheckDeliveryFragment : BaseFragment() {

    private val compositeDisposable = CompositeDisposable()

    override fun getFireBaseScreenName(): String {
        return FIREBASE_SCREEN_NAME
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_order_check_delivery, container, false)
    }

    override fun onDestroyView() {
        // clear() disposes running requests but keeps the CompositeDisposable usable, so a
        // recreated view can start new requests.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCommonViews()
        setupPhoneView()
    }

    private fun setupCommonViews() {
        requireView().findViewById<ImageView>(R.id.ivOrderCheckDeliveryCloseButton).setOnClickListener(::onBackClick)
        requireView().findViewById<Button>(R.id.btnOrderCheckDeliveryContinue).setOnClickListener(::onContinueClick)
    }

    /**
     * The callback looks up both views again on every change and sets the button's enabled state
     * to the current validity, so an invalid edit disables it again.
     */
    private fun setupPhoneView() {
        requireView().findViewById<CommonCodePhoneSpinnerView>(R.id.commonCodePhoneViewOrderCheckDelivery).phoneChangedCallback = {
            requireView().findViewById<Button>(R.id.btnOrderCheckDeliveryContinue).isEnabled =
                requireView().findViewById<CommonCodePhoneSpinnerView>(R.id.commonCodePhoneViewOrderCheckDelivery).phoneIsValid()
        }
    }

    fun onContinueClick(view: View) {
        getDeliveryBySMS()
    }

    /**
     * The full phone is sent to the server in digits-only form but kept unformatted for the result
     * screen.
     */
    private fun getDeliveryBySMS() {
        val phone = requireView().findViewById<CommonCodePhoneSpinnerView>(R.id.commonCodePhoneViewOrderCheckDelivery).getFullPhone()
        // The cargo UID is read as a nullable string, so a missing argument is sent as null and
        // not rejected here.
        val deliveryBySmsRequest = DeliveryBySmsRequest(arguments?.getString(ARG_CARGO_UID), phone.formatPhoneForServerOnlyDigits())

        // doFinally runs after success, error or disposal, so the overlay set by doOnSubscribe is
        // always hidden again.
        compositeDisposable.add(NetworkServiceV2_1.with(requireContext()).api().getDeliveryBySMS(deliveryBySmsRequest)
            .compose(RxUtils.ui())
            .doOnSubscribe(this::showProgress)
            .doFinally(this::hideProgress)
            .subscribe(
                { response -> onSmsResponse(phone, response) },
                this::onSmsError
            ))
    }

    private fun hideProgress() {
        requireView().findViewById<FrameLayout>(R.id.flOrderCheckDeliveryProgress).visibility = View.GONE
    }

    /**
     * The check succeeds only when the response date parses and falls on today or later; for
     * example, yesterday's date or an unparsable one goes to the failure branch.
     */
    fun onSmsResponse(phone: String, response: DeliverBySmsResponse) {
        val dateWithoutTimeInTimeStamp = DateHelper.parseReverseDateWithoutTime(response.date)
        val dateWithoutTimeMock = DateHelper.dateWithoutTime()
        // Kotlin's == on Date calls equals, which compares exact milliseconds, so the equality arm
        // relies on both values having the time part removed in the same way.
        if (dateWithoutTimeInTimeStamp != null && (dateWithoutTimeInTimeStamp.after(dateWithoutTimeMock) || dateWithoutTimeInTimeStamp == dateWithoutTimeMock)) {
            val formattedString = DateHelper.getFormatedDateWithoutTime(dateWithoutTimeInTimeStamp.time)
            getNavigationActivity()?.addFragment(
                OrderCheckDeliveryResultFragment.newInstance(OrderCheckDeliveryResultFragment.CheckDeliveryResult(true, formattedString, phone))
            )
        } else {
            getNavigationActivity()?.addFragment(
                OrderCheckDeliveryResultFragment.newInstance(OrderCheckDeliveryResultFragment.CheckDeliveryResult(false))
            )
        }
    }

    fun onSmsError(throwable: Throwable) {
        showToast(throwable)
    }

    /**
     * The Disposable parameter exists only so this method matches the consumer type doOnSubscribe
     * expects.
     */
    fun showProgress(disposable: Disposable) {
        requireView().findViewById<FrameLayout>(R.id.flOrderCheckDeliveryProgress).visibility = View.VISIBLE
    }

    fun onBackClick(view: View) {
        getNavigationActivity()?.back()
    }

    companion object {
        private const val FIREBASE_SCREEN_NAME = "order_check_delivery"

        @JvmStatic
        fun newInstance(cargoUid: String?) = OrderCheckDeliveryFragment().apply {
            arguments = bundleOf(
                ARG_CARGO_UID to cargoUid
            )
        }
    }
}
