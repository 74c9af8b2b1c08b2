/*
 * Shows a read-only summary of a new order and, when the user confirms, asks the server to send an
 * SMS code. newInstance stores a NewOrderModel in the arguments, and the lazy newOrderModel
 * property reads it back. onViewCreated wires the buttons and copies the model's counterpart,
 * representative, INN, phone, validity period and e-sign wording into the views. sendSmsCode calls
 * cisSendSMSCode and shows progress until the call ends. On success it writes the returned
 * objectUid into the model and opens NewOrderSmsFragment. On failure it shows a toast. The
 * subscription is kept in compositeDisposable and cleared in onDestroyView.
 */
package ru.qualalio.android.fragment.order.new_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable


import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.models.CounterAgentType
import ru.qualalio.android.data.models.CounterPartDataForView
import ru.qualalio.android.data.models.NewOrderModel
import ru.qualalio.android.extensions.getNavigationActivity
import ru.qualalio.android.extensions.isNotNullOrBlank
import ru.qualalio.android.extensions.setTextOrHide
import ru.qualalio.android.helper.DateHelper
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.model2.request.RequestCisCodeSendParamCreator
import ru.qualalio.android.network.model2.response.CounterPart
import ru.qualalio.android.network.model2.response.MSGSendResponse
import ru.qualalio.android.network.service.NetworkServiceV2_1

class NewOrderCheckFragment : BaseFragment() {

    companion object {

        private const val FIREBASE_SCREEN_NAME = "new_order_check"

        @JvmStatic
        fun newInstance(newOrderModel: NewOrderModel): NewOrderCheckFragment {
            return NewOrderCheckFragment().apply {
                arguments = bundleOf("ArgNewOrderModel" to newOrderModel)
            }
        }
    }

    /**
     * The lazy delegate caches the first result. The orderUid written by onSmsCodeSent therefore
     * stays on this same cached instance for the fragment's lifetime.
     */
    private val newOrderModel: NewOrderModel by lazy {
        // никогда не null, тк создается через newInstance
        arguments?.getParcelable<NewOrderModel>("ArgNewOrderModel")!!
    }

    /**
     * Each call to sendSmsCode adds a new entry. Repeated taps add more subscriptions instead of
     * replacing the previous one.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun getFireBaseScreenName(): String = FIREBASE_SCREEN_NAME

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_new_order_check, container, false)
    }

    override fun onDestroyView() {
        // Clearing here stops a pending SMS request from calling back into views that are already
        // destroyed; the composite stays usable, so a later subscription added after this point
        // runs normally.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls reach views through requireView, so they can run only once the view exists,
        // which is from this callback on.
        setupCommonViews()
        fillNewOrderFields()
    }

    private fun setupCommonViews() {
        ivNewOrderCheckBackButton.setOnClickListener {
            getNavigationActivity()?.back()
        }

        btnNewOrderCheckApply?.setOnClickListener {
            sendSmsCode()
        }
    }

    private fun fillNewOrderFields() {
        // When counterPart is null the whole block is skipped. Phone, period and e-sign text are
        // then left as the layout defines them, not only the counterpart fields.
        newOrderModel.counterPart?.let { counterPart ->
            val view = CounterPartDataForView.create(counterPart, false)

            // наименование противоположной стороны
            tvNewOrderCheckRecipient.text = view.name
            // фио представитля
            tvNewOrderCheckRecipientRepresentative.text = newOrderModel.recipientFullName

            // view.inn is the same nullable value that chooses the with-INN or without-INN e-sign
            // template further down.
            tvNewOrderCheckInn.setTextOrHide(view.inn)

            tvNewOrderCheckPhoneNumber.text = newOrderModel.phone
            // Start and end dates are formatted without time and fill the template's two slots in
            // that order.
            val periodText = getString(
                    R.string.validity_period_template,
                    DateHelper.getFormatedDateWithoutTime(newOrderModel.periodStartDate),
                    DateHelper.getFormatedDateWithoutTime(newOrderModel.periodEndDate)
            )
            tvNewOrderCheckValidityPeriod.text = periodText

            // The raw counterPart supplies the agent type. The derived view supplies the INN and
            // the display name.
            fillElectronicSignText(counterPart, view)
        }
    }

    private fun fillElectronicSignText(
            counterPart: CounterPart,
            view: CounterPartDataForView
    ) {
        // The cases cover every type plus null, so a value is always assigned. Example:
        // INDIVIDUAL_ENTREPRENEUR with a blank INN gets the without-INN template, filled only with
        // fullNameOwnerExpansionLk.
        tvNewOrderCheckConfirmElectronicSign.text = when (counterPart.counterAgentType) {
            CounterAgentType.LEGAL, CounterAgentType.INDIVIDUAL_ENTREPRENEUR -> {
                // (юр/ИП)
                if (view.inn.isNotNullOrBlank()) {
                    // с ИНН
                    getString(
                            R.string.confirm_e_sign_legal_with_inn_template,
                            newOrderModel.fullNameOwnerExpansionLk, view.getDisplayNameAndInn()
                    )
                } else {
                    // без инн
                    getString(
                            R.string.confirm_e_sign_legal_with_out_inn_template,
                            newOrderModel.fullNameOwnerExpansionLk
                    )
                }
            }
            // A missing type is treated the same as PERSON and DEFAULT.
            null, CounterAgentType.PERSON, CounterAgentType.DEFAULT -> {
                // (ФЛ)
                getString(
                        R.string.confirm_e_sign_person_template,
                        newOrderModel.fullNameOwnerExpansionLk
                )
            }
        }
    }

    fun sendSmsCode() {
        // The request is built from the whole model, not from the phone field alone.
        val request = RequestCisCodeSendParamCreator.createParamsPhoneOnlyDigits(newOrderModel)

        val disposable = NetworkServiceV2_1.with(requireActivity())
                .api()
                .cisSendSMSCode(request)
                .compose(RxUtils.ui())
                .doOnSubscribe {
                    // Progress appears when the request is subscribed, before any response
                    // arrives.
                    showProgress(it)
                }
                .doFinally {
                    // doFinally runs after success, after error and after disposal by
                    // compositeDisposable.clear(), so the overlay is hidden in each of those
                    // cases.
                    hideProgress()
                }
                .subscribe(
                        {
                            onSmsCodeSent(it)
                        },
                        {
                            onSendSmsError(it)
                        }
                )

        compositeDisposable.add(disposable)
    }

    private fun onSendSmsError(error: Throwable) {
        showToast(error)
    }

    private fun onSmsCodeSent(smsCodeSendResponse: MSGSendResponse) {
        // The uid is stored on the model before navigating, so the model handed to
        // NewOrderSmsFragment already carries it. The same uid is also passed separately as the
        // second argument.
        newOrderModel.orderUid = smsCodeSendResponse.objectUid
        // все ок - идем дальше
        navigateToSmsScreen(smsCodeSendResponse.objectUid)
    }

    private fun navigateToSmsScreen(orderUid: String?) {
        // If getNavigationActivity returns null, no screen is opened, even though the uid has
        // already been saved on the model.
        getNavigationActivity()?.addFragment(
                NewOrderSmsFragment.newInstance(
                        newOrderModel,
                        orderUid
                )
        )
    }

    private fun showProgress(disposable: Disposable) {
        flNewOrderCheckProgress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        flNewOrderCheckProgress.visibility = View.GONE
    }
}

// Views of fragment_new_order_check, looked up by id.
private val androidx.fragment.app.Fragment.ivNewOrderCheckBackButton get() = requireView().findViewById<android.widget.ImageView>(R.id.ivNewOrderCheckBackButton)!!
/**
 * Each access repeats findViewById. requireView throws IllegalStateException when the fragment has
 * no view, and the !! throws if the id is missing from the layout.
 */
private val androidx.fragment.app.Fragment.btnNewOrderCheckApply get() = requireView().findViewById<android.widget.Button>(R.id.btnNewOrderCheckApply)!!
private val androidx.fragment.app.Fragment.tvNewOrderCheckRecipient get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCheckRecipient)!!
private val androidx.fragment.app.Fragment.tvNewOrderCheckRecipientRepresentative get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCheckRecipientRepresentative)!!
private val androidx.fragment.app.Fragment.tvNewOrderCheckInn get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCheckInn)!!
private val androidx.fragment.app.Fragment.tvNewOrderCheckPhoneNumber get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCheckPhoneNumber)!!
private val androidx.fragment.app.Fragment.tvNewOrderCheckValidityPeriod get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCheckValidityPeriod)!!
private val androidx.fragment.app.Fragment.tvNewOrderCheckConfirmElectronicSign get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCheckConfirmElectronicSign)!!
private val androidx.fragment.app.Fragment.flNewOrderCheckProgress get() = requireView().findViewById<android.widget.FrameLayout>(R.id.flNewOrderCheckProgress)!!
