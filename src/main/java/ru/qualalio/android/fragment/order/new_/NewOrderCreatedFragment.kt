/*
 * Confirmation screen shown after an order is created. It fills counterpart, recipient, phone and
 * next-steps text from the NewOrderModel argument, then loads the order number from the server.
 * getOrder queries getCargoDeliveryList by the model's orderUid and keeps the first list entry.
 * onOrderLoaded shows that entry's poa number. Progress is shown before the request and hidden in
 * doFinally, and onDestroyView clears the subscription. The close button goes back through the
 * navigation activity.
 */
package ru.qualalio.android.fragment.order.new_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import io.reactivex.disposables.CompositeDisposable


import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.models.CounterPartDataForView
import ru.qualalio.android.data.models.NewOrderModel
import ru.qualalio.android.extensions.getNavigationActivity
import ru.qualalio.android.extensions.setupTopAndBottomContentPadding
import ru.qualalio.android.helper.DateHelper
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.model2.request.RequestCargoDeliveryBySmsPoaListParamCreator
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoa
import ru.qualalio.android.network.service.NetworkServiceV2_1

class NewOrderCreatedFragment : BaseFragment() {

    companion object {

        private const val FIREBASE_SCREEN_NAME = "new_order_created"

        @JvmStatic
        fun newInstance(newOrderModel: NewOrderModel): NewOrderCreatedFragment {
            return NewOrderCreatedFragment().apply {
                arguments = bundleOf("ArgNewOrderModel" to newOrderModel)
            }
        }
    }

    /**
     * The !! throws on first access if the fragment was created without newInstance. getOrder
     * reads orderUid from this model, a field that NewOrderCheckFragment fills from the SMS send
     * response.
     */
    private val newOrderModel: NewOrderModel by lazy {
        arguments?.getParcelable<NewOrderModel>("ArgNewOrderModel")!!
    }

    private val compositeDisposable = CompositeDisposable()

    override fun getFireBaseScreenName(): String = FIREBASE_SCREEN_NAME

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_new_order_created, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every call here reaches views through requireView, which is why they run in
        // onViewCreated rather than onCreateView.
        getOrder()
        setupTopAndBottomContentPadding()
        setupCommonViews()
        fillFields()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun getOrder() {
        val params = RequestCargoDeliveryBySmsPoaListParamCreator.createParams(
                cargoUid = newOrderModel.orderUid
        )
        // Progress is shown directly before the request is built, whereas NewOrderCheckFragment
        // shows it in doOnSubscribe.
        flNewOrderCreatedProgress.visibility = View.VISIBLE
        val disposable = NetworkServiceV2_1.with(requireContext())
                .api()
                .getCargoDeliveryList(params)
                .map {
                    // Only the first entry of the returned list is used, and any further entries
                    // are dropped.
                    it.list?.firstOrNull()
                }
                .compose(RxUtils.ui())
                .doFinally {
                    // Runs after success, after error and after the disposal in onDestroyView, so
                    // the progress overlay does not stay visible after the call ends.
                    hideProgress()
                }
                .subscribe(
                        {
                            onOrderLoaded(it)
                        },
                        {
                            onOrderError(it)
                        }
                )

        // This disposable is cleared in onDestroyView, so the callback does not run after
        // the view is gone.
        compositeDisposable.add(disposable)
    }

    private fun hideProgress() {
        flNewOrderCreatedProgress.visibility = View.GONE
    }

    fun onOrderError(error: Throwable) {
        showToast(error)
    }

    private fun onOrderLoaded(orderItem: CargoDeliveryBySmsPoa?) {
        // Falls back to "-" when the item, its poa or the number is null.
        tvNewOrderCreatedNumber.text = orderItem?.poa?.number ?: "-"
    }

    private fun setupCommonViews() {
        ivNewOrderCreatedCloseButton.setOnClickListener {
            getNavigationActivity()?.back()
        }
    }

    private fun fillFields() {
        newOrderModel.counterPart?.let { counterPart ->
            val dataForView = CounterPartDataForView.create(counterPart, false)
            tvNewOrderCreatedCounterPart.text = dataForView.name
        }
        tvNewOrderCreatedRecipient.text = newOrderModel.recipientFullName
        tvNewOrderCreatedPhone.text = newOrderModel.phone
        // Uses recipientShortName rather than the full name shown above, and only the period end
        // date, not the start.
        tvNewOrderCreatedNextActionsText.text = getString(
                R.string.can_receive_order_without_visiting_office,
                newOrderModel.recipientShortName,
                DateHelper.getFormatedDateWithoutTime(newOrderModel.periodEndDate)
        )
    }

    private fun setupTopAndBottomContentPadding() {
        // requireContext() is the receiver, so this resolves to the Context extension of the same
        // name, not back to this member.
        requireContext().setupTopAndBottomContentPadding(flNewOrderCreatedRoot)
    }
}

// Views of fragment_new_order_created, looked up by id.
private val androidx.fragment.app.Fragment.flNewOrderCreatedRoot get() = requireView().findViewById<android.widget.FrameLayout>(R.id.flNewOrderCreatedRoot)!!
/**
 * Each access repeats findViewById. requireView throws IllegalStateException when the fragment has
 * no view, and the !! throws if the id is missing from the layout.
 */
private val androidx.fragment.app.Fragment.flNewOrderCreatedProgress get() = requireView().findViewById<android.widget.FrameLayout>(R.id.flNewOrderCreatedProgress)!!
private val androidx.fragment.app.Fragment.tvNewOrderCreatedNumber get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCreatedNumber)!!
private val androidx.fragment.app.Fragment.ivNewOrderCreatedCloseButton get() = requireView().findViewById<android.widget.ImageView>(R.id.ivNewOrderCreatedCloseButton)!!
private val androidx.fragment.app.Fragment.tvNewOrderCreatedCounterPart get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCreatedCounterPart)!!
private val androidx.fragment.app.Fragment.tvNewOrderCreatedRecipient get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCreatedRecipient)!!
private val androidx.fragment.app.Fragment.tvNewOrderCreatedPhone get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCreatedPhone)!!
private val androidx.fragment.app.Fragment.tvNewOrderCreatedNextActionsText get() = requireView().findViewById<android.widget.TextView>(R.id.tvNewOrderCreatedNextActionsText)!!
