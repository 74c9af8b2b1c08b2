/*
 * A filter screen for issuance orders that lets the user pick a counterpart, a recipient
 * representative and a phone, starting from the OrderFiltersData passed to newInstance. On view
 * creation it hides the main menu, loads counterparts over the network into a spinner and fills
 * the text fields. Apply and Clear each publish an OrdersApplyFilterEvent on OrdersEventBus and
 * then navigate back; Clear sends an empty OrderFiltersData. Pending requests are cleared and the
 * main menu is shown again when the view is destroyed.
 */
package ru.qualalio.android.fragment.order.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import ru.qualalio.android.R
import ru.qualalio.android.activity.MainActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.OrderFiltersData
import ru.qualalio.android.data.models.CounterPartDataForView
import ru.qualalio.android.extensions.getNavigationActivity
import ru.qualalio.android.fragment.order.OrdersEvent
import ru.qualalio.android.fragment.order.OrdersEventBus
import ru.qualalio.android.fragment.order.OrdersEventPublisher
import ru.qualalio.android.helper.KeyboardUtil
import ru.qualalio.android.helper.PreselectedDate
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.helper.StausBarHelper
import ru.qualalio.android.network.model2.request.ListParams
import ru.qualalio.android.network.model2.response.CounterPart
import ru.qualalio.android.network.service.NetworkServiceV2_1

class IssuanceOrdersFilterFragment : BaseFragment() {

    /**
     * Throws on first access unless the fragment was built through newInstance, because both the
     * missing argument and the `!!` fail.
     */
    private val orderFiltersData by lazy { arguments?.getParcelable<OrderFiltersData>(ARG_ORDER_FILTERS_DATA)!! }

    private val compositeDisposable = CompositeDisposable()
    private val counterParts = mutableListOf<CounterPart>()

    private val ordersEventPublisher: OrdersEventPublisher = OrdersEventBus

    private val preselectedDate = PreselectedDate().apply {
        validMinDate = defaultMinDate()
        validMaxDate = defaultMaxDate()
    }

    override fun getFireBaseScreenName() = FIREBASE_SCREEN_NAME

    override fun onDestroyView() {
        // Disposing here stops a late network callback from touching views, because the view
        // accessors below call requireView, which throws once the view is gone.
        compositeDisposable.clear()

        // Pairs with hideMainMenu in onViewCreated, so the menu stays hidden only while this view
        // exists.
        getMainActivity()?.showMainMenu()

        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_issuance_orders_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getMainActivity()?.hideMainMenu()

        // The request only starts here; the spinner is filled later, when the response arrives,
        // while fillFilterData fills the text fields at once.
        loadCounterparts()

        setupTopAndBottomContentPadding()
        setupCommonViews()
        setupDateViews()

        fillFilterData()
    }

    private fun setupTopAndBottomContentPadding() {
        clRoot?.setPadding(
            0,
            StausBarHelper.getStatusBarHeight(requireContext()),
            0,
            0
        )
    }

    private fun fillFilterData() {
        metIssuanceOrdersFilterRecipientRepresentative.setText(orderFiltersData.recipientRepresentative)
        commonCodePhoneViewIssuanceOrdersFilter.setPhone(orderFiltersData.phone)
    }

    /**
     * Shows the progress overlay from subscription until success or error, and shows a toast on
     * failure.
     */
    private fun loadCounterparts() {
        compositeDisposable.add(
            NetworkServiceV2_1.with(requireContext())
                .api()
                .getCisInfo(ListParams())
                .compose(RxUtils.ui())
                .doOnSubscribe { flIssuanceOrdersFilterProgress.isVisible = true }
                .doFinally { flIssuanceOrdersFilterProgress.isVisible = false }
                .subscribe({ cisGetResponse ->
                    counterParts.clear()
                    // A null response or principals list yields no counterparts, and principals
                    // without an owner are skipped.
                    counterParts.addAll(cisGetResponse?.principals?.mapNotNull { it.owner } ?: emptyList())
                    setupCounterPartSpinner()
                }, { error ->
                    showToast(error)
                })
        )
    }

    private fun setupDateViews() {
    }

    private fun onStartDateClicked() {
    }

    private fun onEndDateClicked() {
    }

    private fun setupCommonViews() {
        ivIssuanceOrdersFilterCloseButton?.setOnClickListener { getNavigationActivity()?.back() }
        ivIssuanceOrdersFilterClearButton?.setOnClickListener { clearAllFields() }
        btnIssuanceOrdersFilterApply?.setOnClickListener { applyFilters() }
    }

    /**
     * The preselected counterpart is matched by guid. For example, a match at list index 2 selects
     * position 3. If there is no match, or no counterpart was passed, indexOfFirst gives -1 and
     * the selection falls to 0.
     */
    private fun setupCounterPartSpinner() {
        val list = counterParts
            .map { counterPart -> CounterPartDataForView.create(counterPart, false).getDisplayNameAndInn() }

        spinnerIssuanceOrdersFilterCounterParts.createAdapter(list, true)

        // Position 0 of the spinner is the empty choice, so counterparts start at 1
        spinnerIssuanceOrdersFilterCounterParts.setSelection(
            1 + counterParts.indexOfFirst { it.guid == orderFiltersData.counterPart?.guid }
        )
    }

    fun clearAllFields() {
        spinnerIssuanceOrdersFilterCounterParts.setSelection(0)
        metIssuanceOrdersFilterRecipientRepresentative.setText("")
        commonCodePhoneViewIssuanceOrdersFilter.setDefault()
        KeyboardUtil.hideKeyboard(activity)

        // A default OrderFiltersData tells listeners to drop every filter, not just the fields
        // cleared on screen.
        ordersEventPublisher.publish(OrdersEvent.OrdersApplyFilterEvent(OrderFiltersData()))

        getMainActivity()?.back()
    }

    fun applyFilters() {
        val phoneWithoutCode = commonCodePhoneViewIssuanceOrdersFilter.getPhoneWithoutCode()
        // An invalid phone is rejected only when some digits were typed, so an empty phone field
        // still applies the other filters.
        if (!commonCodePhoneViewIssuanceOrdersFilter.phoneIsValid() && !phoneWithoutCode.isBlank()) {
            showToast(R.string.error_phone)
            return
        }

        // This undoes the offset of the empty choice at position 0: position 0 becomes index -1,
        // and getOrNull turns that into a null counterpart.
        val data = OrderFiltersData(
            counterPart = counterParts.getOrNull(spinnerIssuanceOrdersFilterCounterParts.selectedItemPosition - 1),
            recipientRepresentative = metIssuanceOrdersFilterRecipientRepresentative.text.toString(),
            phone = when {
                // A blank number gives "" rather than getFullPhone, which would otherwise carry
                // the country code alone.
                phoneWithoutCode.isBlank() -> ""
                else -> commonCodePhoneViewIssuanceOrdersFilter.getFullPhone()
            }
        )

        ordersEventPublisher.publish(OrdersEvent.OrdersApplyFilterEvent(data))

        getMainActivity()?.back()
    }

    /**
     * Returns the current moment moved back 10 years; defaultMaxDate moves it forward 10 years.
     */
    private fun defaultMinDate(): Calendar {
        val result = Calendar.getInstance()
        result.add(Calendar.YEAR, DEFAULT_MIN_YEAR)
        return result
    }

    private fun defaultMaxDate(): Calendar {
        val result = Calendar.getInstance()
        result.add(Calendar.YEAR, DEFAULT_MAX_YEAR)
        return result
    }

    /**
     * Null when the host is not a MainActivity, and then the menu and back calls are skipped.
     */
    private fun getMainActivity(): MainActivity? = activity as? MainActivity

    companion object {

        private const val ARG_ORDER_FILTERS_DATA = "ArgOrderFiltersData"
        private const val TAG_DATE_PICKER_DIALOG = "TagDatepickerdialog"

        private const val DEFAULT_MIN_YEAR = -10
        private const val DEFAULT_MAX_YEAR = 10

        private const val FIREBASE_SCREEN_NAME = "issuance_orders_filter"

        @JvmStatic
        fun newInstance(orderFiltersData: OrderFiltersData): IssuanceOrdersFilterFragment {
            val fragment = IssuanceOrdersFilterFragment()
            // The filters travel in the argument bundle, so they are still there when the system
            // recreates the fragment.
            fragment.arguments = bundleOf(ARG_ORDER_FILTERS_DATA to orderFiltersData)
            return fragment
        }
    }
}

// Views of fragment_issuance_orders_filter, looked up by id.
private val androidx.fragment.app.Fragment.clRoot get() = requireView().findViewById<android.view.View>(R.id.clRoot)!!
/**
 * Each access runs findViewById again, and it throws if the view is destroyed or the id is absent
 * from the inflated layout.
 */
private val androidx.fragment.app.Fragment.ivIssuanceOrdersFilterCloseButton get() = requireView().findViewById<android.widget.ImageView>(R.id.ivIssuanceOrdersFilterCloseButton)!!
private val androidx.fragment.app.Fragment.ivIssuanceOrdersFilterClearButton get() = requireView().findViewById<android.widget.ImageView>(R.id.ivIssuanceOrdersFilterClearButton)!!
private val androidx.fragment.app.Fragment.btnIssuanceOrdersFilterApply get() = requireView().findViewById<android.widget.Button>(R.id.btnIssuanceOrdersFilterApply)!!
private val androidx.fragment.app.Fragment.spinnerIssuanceOrdersFilterCounterParts get() = requireView().findViewById<ru.qualalio.android.view.CustomSpinner>(R.id.spinnerIssuanceOrdersFilterCounterParts)!!
private val androidx.fragment.app.Fragment.metIssuanceOrdersFilterRecipientRepresentative get() = requireView().findViewById<com.rengwuxian.materialedittext.MaterialEditText>(R.id.metIssuanceOrdersFilterRecipientRepresentative)!!
private val androidx.fragment.app.Fragment.commonCodePhoneViewIssuanceOrdersFilter get() = requireView().findViewById<ru.qualalio.android.view.CommonCodePhoneSpinnerView>(R.id.commonCodePhoneViewIssuanceOrdersFilter)!!
private val androidx.fragment.app.Fragment.flIssuanceOrdersFilterProgress get() = requireView().findViewById<android.widget.FrameLayout>(R.id.flIssuanceOrdersFilterProgress)!!
