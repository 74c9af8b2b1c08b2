/*
 * Lists a cargo's services that can be paid online, lets the user cover part of the sum with
 * loyalty bonuses tied to a phone number, and passes the chosen services and final total to the
 * host. Entering a phone or changing the selection calls getMNZBonusAvailable. Its reply sets
 * loyaltyState to LOYALTY_SUCCESS, or NON_LOYALTY on one error code, and redraws the bonus views
 * and totals. Continue either forwards directly, creates a withdrawal with the default code, or
 * first requests an SMS code. Bonus edits are capped at bonusAvailable and re-query the accrued
 * bonus after a one-second debounce.
 */
package ru.qualalio.android.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.qualalio.android.CrashHelper
import ru.qualalio.android.R
import ru.qualalio.android.activity.MainActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.adapter.OnlinePaymentServicesAdapter
import ru.qualalio.android.databinding.DialogAccrualRulesBinding
import ru.qualalio.android.databinding.DialogPecovSkipBinding
import ru.qualalio.android.databinding.FragmentOnlinePaymentServicesBinding
import ru.qualalio.android.dialog.ChoosePhoneCodeInterface
import ru.qualalio.android.dialog.DialogChoosePhoneCode
import ru.qualalio.android.dialog.DialogInputSMSCode
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.show
import ru.qualalio.android.helper.Constants
import ru.qualalio.android.helper.DialogServerLoadError
import ru.qualalio.android.helper.FormatHelper
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.LoadingWheel
import ru.qualalio.android.helper.NumberFormatter
import ru.qualalio.android.helper.NumberHelper
import ru.qualalio.android.helper.PriceHelper
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.listeners.SMSCodeEnter
import ru.qualalio.android.network.QualalioApi2
import ru.qualalio.android.network.jsonrpc.JsonRPCError
import ru.qualalio.android.network.model2.MNZBonusServices
import ru.qualalio.android.network.model2.MNZBonusWithdraw
import ru.qualalio.android.network.model2.request.MNZBonusWithdrawCreateRequest
import ru.qualalio.android.network.model2.request.MNZBonusWithdrawPrepareRequest
import ru.qualalio.android.network.model2.request.MNZBonusWithdrawRequest
import ru.qualalio.android.network.model2.response.CargoPayments
import ru.qualalio.android.network.model2.response.Country
import ru.qualalio.android.network.model2.response.MNZBonusAvailableResponse
import ru.qualalio.android.network.model2.response.Money
import ru.qualalio.android.network.model2.response.PaymentService
import ru.qualalio.android.network.service.NetworkServiceV2_1

private const val DELAY_AFTER_INPUT = 1000L // 1 sec

private const val DEFAULT_SMS_CODE = "999999"


/**
 * Fragment with payment service list
 */
class OnlinePaymentServicesFragment : BaseFragment(), ChoosePhoneCodeInterface, SMSCodeEnter {

    /**
     * The host activity must implement this. onAttach casts the context to it, which throws
     * ClassCastException on any other host.
     */
    interface OnlinePaymentServicesInterface {
        fun onNextButtonClicked(servicesForPay: ArrayList<PaymentService>, costServices: Double, paymentUid: String?)
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onCreate.
         */
        private const val CARGO_PAYMENTS = "cargo_payments";
        private const val CARGO_INDEX = "cargo_index"
        private const val CARGO_UID = "cargo_uid"
        private const val FIREBASE_SCREEN_NAME = "pay_service_list"

        @JvmStatic
        fun newInstance(cargoPayments: CargoPayments, cargoIndex: String, cargoUid: String): OnlinePaymentServicesFragment {
            return OnlinePaymentServicesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CARGO_PAYMENTS, cargoPayments)
                    putString(CARGO_INDEX, cargoIndex)
                    putString(CARGO_UID, cargoUid)
                }
            }
        }
    }

    /**
     * These lateinit fields are filled in onCreate from the arguments. Reading them before that,
     * or when arguments are null, throws.
     */
    private lateinit var binding: FragmentOnlinePaymentServicesBinding
    private lateinit var cargoPayments: CargoPayments
    private lateinit var cargoIndex: String
    private lateinit var cargoUid: String
    private var onlinePaymentServicesInterface: OnlinePaymentServicesInterface? = null


    /**
     * Lazy so that the adapter is built only after onCreate has set cargoPayments, which supplies
     * its service list.
     */
    private val onlinePaymentServicesAdapter by lazy { createPaymentServicesAdapter() }
    var loadingWheel: LoadingWheel? = null
    private val loadIndicator by lazy { LoadIndicator(context) }
    val dialogServerLoadError by lazy { createDialogServerError() }
    /**
     * Drives getPecovToPay: in any state except LOYALTY_SUCCESS the bonus amount counts as 0.0,
     * whatever the input field holds.
     */
    private var loyaltyState: State = State.LOYALTY_UNKNOWN
    /**
     * Upper bound for the bonus input, enforced by the TextWatcher. It is updated only from a
     * successful availability reply.
     */
    private var bonusAvailable = 0.0
    /**
     * Null until the phone view reports a complete number. While it is null,
     * createMnzBonusWithdraw and mnzBonusPreCreate do nothing.
     */
    private var enteredPhone: String? = null
    private val api2: QualalioApi2 by lazy { NetworkServiceV2_1.with(requireContext()).api() }

    /**
     * Holds the availability, create and prepare requests. It is cleared in onDestroyView.
     */
    private val privilegesDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * The same watcher instance is kept so setTextWithoutWatcher can remove it and re-add it
     * around programmatic edits.
     */
    private var pecovInputTextWatcher: TextWatcher? = null

    private val partHiddenPhone get() = binding.pecPrivilegesView.phoneInputView.getMaskedPhone()
    /**
     * Kept apart from privilegesDisposable so that errorLoadMNZLoyalty can dispose the in-flight
     * accrued-bonus request.
     */
    private var calcAccruedBonesDispose: io.reactivex.disposables.Disposable? = null

    override fun getFireBaseScreenName(): String = FIREBASE_SCREEN_NAME

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onlinePaymentServicesInterface = context as OnlinePaymentServicesInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are missing the block is skipped, and the lateinit fields stay unset until
        // something reads them.
        arguments?.also { bundle ->
            cargoPayments = bundle.getParcelable(CARGO_PAYMENTS) ?: throw IllegalArgumentException("cargoPayments can not be null")
            cargoIndex = bundle.getString(CARGO_INDEX) ?: throw IllegalArgumentException("cargoIndex can not be null")
            cargoUid = bundle.getString(CARGO_UID) ?: throw IllegalArgumentException("cargoUid can not be null")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_online_payment_services, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragmentOnlinePaymentServicesToolbarBackButton.setOnClickListener { activity?.onBackPressed() }
        initRecycleView()
        updateTotalCost()

        // When no service is payable, the payment group is hidden and only the cargo-list button
        // is shown.
        if (!hasServiceToPay()) {
            binding.fragmentOnlinePaymentServicesCanPayGroup.visibility = View.GONE
            binding.fragmentOnlinePaymentServicesCargoListButton.visibility = View.VISIBLE
        }

        binding.fragmentOnlinePaymentServicesToolbarTitle.text = getString(R.string.payment_cargo_index,
                FormatHelper.formatTvelwedigitString(cargoIndex))
        loadingWheel = LoadingWheel.createLoadingWheel(context)
        binding.fragmentOnlinePaymentServicesContinueButton.setOnClickListener {
            // Without loyalty, the services are forwarded with no payment uid. With loyalty but a
            // zero bonus amount, the withdrawal is created at once with the default code.
            // Otherwise an SMS code is requested first and creation waits for onSmsCodeEntered.
            when {
                loyaltyState != State.LOYALTY_SUCCESS -> sendNextButtonClicked()
                getPecovToPay() == 0.0 -> mnzBonusCreate()
                else -> mnzBonusPreCreate()
            }
        }

        binding.fragmentOnlinePaymentServicesCargoListButton.setOnClickListener { startMainActivity() }

        with(binding.pecPrivilegesView.phoneInputView) {
            setPhonePrefixListener {
                DialogChoosePhoneCode().show(childFragmentManager, null)
            }
            // A null phone means the number is incomplete or cleared, so loyalty goes back to
            // LOYALTY_UNKNOWN and totals are recomputed without bonuses.
            setPhoneEnteredListener { phone ->
                enteredPhone = phone
                if (phone == null) {
                    loyaltyState = State.LOYALTY_UNKNOWN
                    updateVisibilityLoyaltyUI()
                    updateTotalCost()
                } else {
                    loadMNZBonusAvailable()
                }
            }
        }

        binding.pecPrivilegesView.privilegesHint.setOnClickListener {
            showPrivilegesInfoDialog(R.string.pecov_privileges_register_dialog_info_message)
        }
        binding.pecPrivilegesView.pecovAvailableInfoText.setOnClickListener {
            showPrivilegesInfoDialog(R.string.pecov_privileges_pecov_dialog_info_message)
        }

        binding.pecovAddBonus.setOnClickListener {
            showAccrualRulesDialog()
        }
        // For a delivered cargo, a note that bonus payment is unavailable is shown.
        if (cargoPayments.delivered) binding.pecPrivilegesView.pecovPayUnavailable.show()
        else binding.pecPrivilegesView.pecovPayUnavailable.hide()
        setPecovInputTextWatcher()
    }

    /**
     * The dialog's own retry does nothing, so callers that need a retry pass one to show.
     * Cancelling clears the phone field.
     */
    private fun createDialogServerError() =
            DialogServerLoadError.create(requireContext(), fireBaseScreenName, object: DialogServerLoadError.DialogServerErrorRetryButtonClicked {
                override fun buttonClicked() = Unit
            }, object: DialogServerLoadError.DialogCanceled {
                override fun onDialogCanceled() {
                    binding.pecPrivilegesView.phoneInputView.clearPhone()
                }
            })

    /**
     * clear() rather than dispose() leaves the composite usable if the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        privilegesDisposable.clear()
    }

    private fun createPaymentServicesAdapter() = OnlinePaymentServicesAdapter(
            cargoPayments.services,
            cargoPayments.delivered,
            object : OnlinePaymentServicesAdapter.ClickListener {
                // In LOYALTY_SUCCESS or LOYALTY_UNKNOWN, a new sum invalidates the bonus limits,
                // so the input is cleared and availability is reloaded. In NON_LOYALTY only the
                // totals are redrawn.
                override fun onSumForPaidChanged() = when (loyaltyState) {
                    /*
                    * Когда пользователь редактирует поле, то это существенно меняет сумму начислений бонусов и доступных к оплате бонусов,
                    * поэтому сбрасываем введенное значение и заново вычисляем ему допустимое значение в зависимости от выбранных услуг и начисленных бонусов
                    * и заново отображаем его
                    * */
                    State.LOYALTY_SUCCESS, State.LOYALTY_UNKNOWN -> {
                        binding.pecPrivilegesView.pecovInput.setText(null)
                        loadMNZBonusAvailable()
                    }
                    else -> {
                        updateTotalCost()
                    }
                }

            }
    )

    /**
     * A service counts as payable only if availableToPay is true and it has either non-blank payer
     * initials or an organisation payer.
     */
    private fun hasServiceToPay() =
            cargoPayments.services.any { it.availableToPay && (it.payerInitials?.isNotBlank() == true || it.isOrganizationPayer()) }

    private val costServices get() = onlinePaymentServicesAdapter.sumForPaid

    /**
     * The bonus amount is subtracted from the services cost through NumberHelper, and the result
     * is clamped at zero. For example, a cost of 1500.0 with 2000 bonuses would fall below zero
     * and yields 0.0.
     */
    private val resultTotalPay get() = with(NumberHelper) { costServices.plusAccuracyTwoCharacters(-getPecovToPay()) }.coerceAtLeast(0.0)

    /**
     * An empty or non-numeric input, for example ".", counts as 0.0.
     */
    private fun getPecovToPay() = if (loyaltyState == State.LOYALTY_SUCCESS) {
        binding.pecPrivilegesView.pecovInput.text?.toString()?.toDoubleOrNull() ?: 0.0
    } else {
        0.0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hides any soft keyboard still open from the previous screen.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)

    }

    private fun sendNextButtonClicked(paymentUid: String? = null) {
        // Sends resultTotalPay, the total after the bonus deduction, not costServices.
        onlinePaymentServicesInterface?.onNextButtonClicked(onlinePaymentServicesAdapter.selectedServiceList, resultTotalPay, paymentUid)
    }

    private fun initRecycleView() {
        binding.fragmentOnlinePaymentServicesServicesList.apply {
            setHasFixedSize(true)
            setLayoutManager(LinearLayoutManager(context))
            adapter = onlinePaymentServicesAdapter
            setFocusable(false)
        }
    }

    fun loadMNZBonusAvailable() {
        // With nothing selected or no phone, no request is made; the state resets to
        // LOYALTY_UNKNOWN and the UI is redrawn.
        if (onlinePaymentServicesAdapter.selectedServiceList.isEmpty() || enteredPhone == null) {
            loyaltyState = State.LOYALTY_UNKNOWN
            updateVisibilityLoyaltyUI()
            updateTotalCost()
            return
        }
        val mnzBonusWithdraw = createMnzBonusWithdraw()
        if (mnzBonusWithdraw != null) {
            // All handling happens in doOnSuccess and doOnError. The empty error consumer in
            // subscribe keeps RxJava from routing the error to its global handler. The retry
            // passed for errors simply reruns this load.
            privilegesDisposable.add(api2.getMNZBonusAvailable(MNZBonusWithdrawRequest(mnzBonusWithdraw))
                    .compose(RxUtils.ui())
                    .compose(loadIndicator.single())
                    .doOnSuccess { updateLoyaltyDataAndUi(it) }
                    .doOnError { error -> errorLoadMNZLoyalty(error) { loadMNZBonusAvailable() } }
                    .subscribe({ }, { })
            )
        }
    }

    /**
     * @param retry функция вызываемая при нажатии на кнопку
     * */
    fun errorLoadMNZLoyalty(e: Throwable, retry: () -> Unit) {
        // Cancels pending accrued-bonus work, both the Rx request and the debounce coroutine,
        // before the error is handled.
        calcAccruedBonesDispose?.dispose()
        lifecycleScope.coroutineContext.cancelChildren()
        // The one JSON-RPC code handled here switches to NON_LOYALTY with no dialog. Any other
        // error shows the server dialog, or is only recorded to crash reporting if the dialog is
        // already showing.
        when (JsonRPCError.getFromThrowable(e)?.code) {
            -34102 -> {
                loyaltyState = State.NON_LOYALTY
                updateVisibilityLoyaltyUI()
                updateTotalCost()
            }
            else -> {
                if (!dialogServerLoadError.isShowing()) {
                    dialogServerLoadError.show(e, retry)
                } else {
                    CrashHelper.recordException(e)
                }
            }
        }
    }

    /**
     * The default code is used when no bonuses are spent, and from onSkipClicked.
     */
    internal fun mnzBonusCreate(smsCode: String = "999999") {
        val mnzBonusWithdraw = createMnzBonusWithdraw() ?: return
        val request = MNZBonusWithdrawCreateRequest(mnzBonusWithdraw, smsCode)
        // The `!!` in map turns a reply without data or payment UID into an error, which doOnError
        // treats like any non-code error. On success the SMS dialog is dismissed if attached, and
        // the uid is forwarded.
        privilegesDisposable
                .add(api2.mnzBonusCreate(request)
                        .compose(RxUtils.ui())
                        .compose(loadIndicator.single())
                        .map { it.data!!.paymentUID!! }
                        .doOnSuccess { uid ->
                            if(dialogInputSMSCode.isAdded) dialogInputSMSCode.dismiss()
                            sendNextButtonClicked(uid)
                        }
                        .doOnError { error ->
                            when (JsonRPCError.getFromThrowable(error)?.code) {
                                -33704 -> showToast(R.string.req_code_incorrect_code)
                                else -> dialogServerLoadError.show(object :
                                        DialogServerLoadError.DialogServerErrorRetryButtonClicked {
                                    // Retries with the same SMS code that failed.
                                    override fun buttonClicked() {
                                        mnzBonusCreate(smsCode)
                                    }
                                }, error)
                            }
                        }
                        .subscribe({ }, { }))
    }

    /**
     * Returns null only when no phone is set. Otherwise it uses the current bonus amount, the
     * services cost and the uid and amount of each selected service.
     */
    private fun createMnzBonusWithdraw(): MNZBonusWithdraw? {
        val phone = enteredPhone ?: return null
        return MNZBonusWithdraw(
                cargoUid,
                phone,
                getPecovToPay(),
                Money(costServices),
                onlinePaymentServicesAdapter.selectedServiceList.map { MNZBonusServices(it.uid, it.amount) }
        )
    }

    /**
     * Returns without a request when no phone is set. `then` runs only after the server confirms
     * the code was sent, and it is carried through retries.
     */
    internal fun mnzBonusPreCreate(then: (() -> Unit)? = null) {
        val request: MNZBonusWithdrawPrepareRequest = MNZBonusWithdrawPrepareRequest(
                enteredPhone ?: return, getPecovToPay(),cargoUid)

        val retryButtonDialogClicked = object : DialogServerLoadError.DialogServerErrorRetryButtonClicked {
                    override fun buttonClicked() {
                        mnzBonusPreCreate(then)
                    }
                }
        // A missing alias throws in map and reaches doOnError. An alias other than MSG_ALIAS_SENT
        // shows the error dialog with a retry of this same call.
        privilegesDisposable
                .add(api2.mnzBonusPrepareCreate(request)
                        .map { it.result?.alias!! }
                        .compose(RxUtils.ui())
                        .compose(loadIndicator.single())
                        .doOnSuccess { alias ->
                            when(alias){
                                Constants.MSG_ALIAS_SENT ->{
                                    // Avoids showing the SMS dialog twice when a code is
                                    // re-requested from inside it. The message is refreshed first
                                    // so it shows the current masked phone.
                                    if(!dialogInputSMSCode.isVisible){
                                        dialogInputSMSCode.setMessage(getDialogSmsInputMessage())
                                        dialogInputSMSCode.show(childFragmentManager, null)
                                    }
                                    then?.invoke()
                                }
                                else-> dialogServerLoadError.show(retryButtonDialogClicked)
                            }
                        }
                        .doOnError { dialogServerLoadError.show(retryButtonDialogClicked,it) }
                        .subscribe({ }, { }))
    }


    /**
     * With nothing selected or loyalty not confirmed, the accrued bonus is shown as zero and no
     * request is made.
     */
    private fun updateAccruedBonus() {
        if (onlinePaymentServicesAdapter.selectedServiceList.isEmpty() || loyaltyState != State.LOYALTY_SUCCESS) {
            setAccruedBonusText(0.0)
            return
        }
        val mnzBonusWithdraw = createMnzBonusWithdraw() ?: return
        // Stored only in calcAccruedBonesDispose, not in privilegesDisposable. On error, the retry
        // reruns this update.
        calcAccruedBonesDispose =
                api2.getMNZBonusAvailable(MNZBonusWithdrawRequest(mnzBonusWithdraw))
                        .compose(RxUtils.ui())
                        .map { it.accruedBonus }
                        .doOnSuccess { accruedBonus ->
                            setAccruedBonusText(accruedBonus)
                        }
                        .doOnError { error ->
                            errorLoadMNZLoyalty(error) { updateAccruedBonus() }
                        }
                        .subscribe({ }, { })

    }

    /**
     * Zero uses its own string; any other value is formatted with two decimals into the HTML
     * template.
     */
    fun setAccruedBonusText(accruedBonus: Double) {
        binding.pecovAddBonus.text = HtmlCompat.fromHtml(
                if (accruedBonus == 0.0) getString(R.string.pecov_will_be_added_zero)
                else getString(R.string.pecov_will_be_added, NumberFormatter.formatTwoAfterDot(accruedBonus)),
                HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun setBonusAvailable(bonusAvailable: Double) {
        setBonusAvailableText(bonusAvailable)
        this.bonusAvailable = bonusAvailable
    }

    private fun setBonusAvailableText(bonusAvailable: Double) {
        val bonusAvailableText: String = NumberFormatter.formatTwoAfterDot(bonusAvailable)
        binding.pecPrivilegesView.pecovAvailableInfoText.text = HtmlCompat.fromHtml(
                getString(R.string.pecov_available_for_pay, bonusAvailableText),
                HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.pecPrivilegesView.pecovBalance.text = HtmlCompat.fromHtml(
                getString(R.string.pecov_balance, bonusAvailableText),
                HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * The state is set to LOYALTY_SUCCESS before getPecovToPay is read, so the typed amount
     * counts. A delivered cargo clears the input. An input above the new limit is replaced by it,
     * for example 500 with 300 available becomes "300.0".
     */
    fun updateLoyaltyDataAndUi(it: MNZBonusAvailableResponse) {
        loyaltyState = State.LOYALTY_SUCCESS
        if (cargoPayments.delivered)
            binding.pecPrivilegesView.pecovInput.setText(null)
        val bonusAvailable = it.bonusAvailable
        setBonusAvailable(bonusAvailable)
        if (this.bonusAvailable < getPecovToPay()) {
            setTextWithoutWatcher(binding.pecPrivilegesView.pecovInput, this.bonusAvailable.toString())
        }
        val accruedBonus = it.accruedBonus
        setAccruedBonusText(accruedBonus)
        updateVisibilityLoyaltyUI()
        updateTotalCost()
    }

    /**
     * Continue is enabled only while the services cost is above zero.
     */
    private fun updateTotalCost() {
        binding.fragmentOnlinePaymentServicesPrice.text = costServices.toPriceString()
        binding.resultTotalPay.text = resultTotalPay.toPriceString()
        binding.pecovPayPrice.text = getPecovToPay().toPriceString()
        binding.fragmentOnlinePaymentServicesContinueButton.isEnabled = costServices > 0.0
    }

    /**
     * Bonus input and accrual views show only for LOYALTY_SUCCESS with an undelivered cargo. The
     * unavailable note and balance show only for LOYALTY_SUCCESS with a delivered cargo. The
     * non-loyalty hint shows only in NON_LOYALTY.
     */
    private fun updateVisibilityLoyaltyUI() {
        with(binding) {
            val loyaltySuccess = loyaltyState == State.LOYALTY_SUCCESS
            val delivered = cargoPayments.delivered
            val notDelivered = loyaltySuccess && !delivered
            val isDelivered = loyaltySuccess && delivered
            pecPrivilegesView.pecovInputHint.apply { if(notDelivered)show() else hide() }
            pecPrivilegesView.pecovInput.apply { if(notDelivered)show() else hide() }
            pecPrivilegesView.pecovAvailableInfoText.apply { if(notDelivered)show() else hide() }
            pecovPayTitle.apply { if(notDelivered)show() else hide() }
            pecovPayPrice.apply { if(notDelivered)show() else hide() }
            pecovAddBonus.apply { if(notDelivered)show() else hide() }
            pecPrivilegesView.pecovPayUnavailable.apply { if(isDelivered)show() else hide() }
            pecPrivilegesView.pecovBalance.apply { if(isDelivered)show() else hide() }
            pecPrivilegesView.phoneNonLoyalty.apply { if(loyaltyState == State.NON_LOYALTY)show() else hide() }
        }
    }

    /**
     * The captured local holds the text before each change, so an over-limit entry can be rolled
     * back.
     */
    private fun setPecovInputTextWatcher() {
        with(binding.pecPrivilegesView.pecovInput){
            var pecovInputBeforeChange: CharSequence? = null
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    pecovInputBeforeChange = s?.toString()
                }
                // If the new value exceeds bonusAvailable, the previous text is restored without
                // re-triggering this watcher. For example, with 300 available, typing a 0 after
                // "300" restores "300". Otherwise totals update and an accrued-bonus refresh is
                // scheduled.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Если введенное значение не изменилось, то ничего не изменяем
                    if(pecovInputBeforeChange == s) return
                    //Если введено значение больше чем доступно, то заменяем его на значение из предыдущего шага
                    if((s?.toString()?.toDoubleOrNull() ?: 0.0) > bonusAvailable) setTextWithoutWatcher(this@with,pecovInputBeforeChange)
                    else {
                        updateTotalCost()
                        updateAccruedBonusDelay()
                    }
                }
                override fun afterTextChanged(s: Editable?) = Unit
            }
            addTextChangedListener(watcher)
            pecovInputTextWatcher = watcher
        }
    }

    /**
     * Cancels every child coroutine of lifecycleScope, not only an earlier debounce. It then waits
     * 1000 ms, so rapid typing triggers one request after the last edit.
     */
    internal fun updateAccruedBonusDelay(): Job {
        lifecycleScope.coroutineContext.cancelChildren()
        return lifecycleScope.launch {
            delay(1000)
            updateAccruedBonus()
        }
    }

    /**
     * Removing the watcher keeps the programmatic setText from running validation and the debounce
     * again. The cursor is moved to the end of the new text.
     */
    internal fun setTextWithoutWatcher(text: EditText, sequence: CharSequence?){
        text.removeTextChangedListener(pecovInputTextWatcher)
        text.setText(sequence)
        text.setSelection(sequence?.length ?: 0)
        text.addTextChangedListener(pecovInputTextWatcher)
    }

    fun showAccrualRulesDialog() {
        val binding = DialogAccrualRulesBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = AlertDialog.Builder(requireContext()).setView(binding.root).show()
        binding.okBtn.setOnClickListener { dialog.dismiss() }
    }

    fun showPrivilegesInfoDialog(@StringRes messageRes: Int) {
        AlertDialog.Builder(requireContext(), R.style.ColorAccentAlertDialogTheme)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok, null)
                .show()
    }

    override fun onPhoneCodeSelected(country: Country) {
        binding.pecPrivilegesView.phoneInputView.setCountry(country)
    }

    /**
     * Called from the SMS dialog to resend the code; the dialog's callback runs once the code is
     * sent.
     */
    override fun requestCode(unit: () -> Unit) {
        mnzBonusPreCreate(unit)
    }

    override fun onSmsCodeEntered(code: String) {
        mnzBonusCreate(code)
    }

    /**
     * Skipping clears the bonus input, so getPecovToPay becomes 0.0. The withdrawal is then
     * created with the default code.
     */
    override fun onSkipClicked() {
        val dialog = DialogPecovSkipBinding.inflate(LayoutInflater.from(requireContext()),null,false)
        val dialogBuilder = AlertDialog.Builder(requireContext()).setView(dialog.root).show()
        dialog.cancelButton.setOnClickListener { dialogBuilder.dismiss() }
        dialog.skipButton.setOnClickListener {
            dialogBuilder.dismiss()
            binding.pecPrivilegesView.pecovInput.setText(null)
            dialogInputSMSCode.dismiss()
            mnzBonusCreate()
        }
    }

    /**
     * Built once at first use. mnzBonusPreCreate sets a fresh message before each show.
     */
    private val dialogInputSMSCode by lazy {
        DialogInputSMSCode.newInstance(getDialogSmsInputMessage(),
            R.drawable.zzz_arrow_left_red, true)
    }

    /**
     * Falls back to the generic SMS prompt when the phone view returns no masked phone.
     */
    private fun getDialogSmsInputMessage() = partHiddenPhone?.let { getString(R.string.enter_code_sms_appeal_pecov,it) } ?: getString(R.string.enter_sms_code)

    fun startMainActivity() {
        val intent = Intent(context, MainActivity::class.java)
        // These flags together with finishAffinity drop the whole back stack and start
        // MainActivity in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity?.finishAffinity()
        startActivity(intent)
    }

    /**
     * This private enum shadows the package-level State inside this class, and every State
     * reference here resolves to it.
     */
    private enum class State {
        // Начальное состояние, данные лояльности для телефона не получены
        LOYALTY_UNKNOWN,
        // Данные переданные сервером для найденного телефона загрузились успешно
        LOYALTY_SUCCESS,
        // Найденный телефон не доступен в биллинге
        NON_LOYALTY,
    }

    /**
     * Wraps the value in Money and formats it with the currency symbol via PriceHelper.
     */
    private fun Double.toPriceString() = PriceHelper.getPriceWithCurrencySymbolSpaced(context, Money(this))

}
