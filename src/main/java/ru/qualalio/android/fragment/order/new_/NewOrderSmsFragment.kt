/*
 * Collects a confirmation code for a new order, checks it with the network service and returns the
 * order to the calling activity. The keypad TextViews feed digits into SmsCodeView, and when it
 * reports a full code, confirmCode sends the code together with objectUid. A success clears the
 * stored resend timer and finishes the activity with RESULT_OK and the order; a failure shows a
 * message and empties the code field. The resend countdown is saved in UserData as a JSON map
 * keyed by newOrderModelKey(), so reopening the screen for the same order resumes the remaining
 * time. Pending requests and the timer are released in onDestroyView.
 */
package ru.qualalio.android.fragment.order.new_

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.UserData
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.data.models.NewOrderModel
import ru.qualalio.android.extensions.getNavigationActivity
import ru.qualalio.android.helper.DialogServerLoadError
import ru.qualalio.android.helper.NetworkMonitor
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.jsonrpc.JsonRPCError
import ru.qualalio.android.network.model2.request.CISCodeVerifyRequest
import ru.qualalio.android.network.model2.request.RequestCisCodeSendParamCreator
import ru.qualalio.android.network.model2.response.CISStatusResponse
import ru.qualalio.android.network.service.NetworkServiceV2_1
import ru.qualalio.android.view.SmsCodeView

class NewOrderSmsFragment : BaseFragment() {

    /**
     * Read lazily on first use; the fragment must be built through newInstance, or the non-null
     * assertion throws.
     */
    private val newOrderModel by lazy {
        arguments?.getParcelable<NewOrderModel>("ArgNewOrderModel")!!
    }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private var dialogServerError: DialogServerLoadError? = null

    private var timer: CountDownTimer? = null
    /**
     * Latest remaining time from onTick, used to compute the stored deadline.
     */
    private var currentMilliseconds = 0L

    val gson = Gson()
    /**
     * Maps an order key to an absolute deadline in epoch milliseconds; it is reloaded from
     * UserData before each read or write.
     */
    var timerSet: MutableMap<String, Long> = HashMap()

    // =================================================================================================================
    // LIFECYCLE
    // =================================================================================================================

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_new_order_sms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved value wins over the argument, so a UID received from a resend survives
        // recreation; with neither present it is empty.
        objectUid = savedInstanceState?.getString(BUNDLE_OBJECT_UID) ?: arguments?.getString(ARG_OBJECT_UID).orEmpty()

        setupCommonViews()
        initDialogServerError()

        // Runs after the views are wired, because the timer's first tick updates the resend views.
        checkPreviousAttemptInputCode()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(BUNDLE_OBJECT_UID, objectUid)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Clearing before super stops request callbacks and timer ticks from calling requireView()
        // on a destroyed view.
        compositeDisposable.clear()

        destroyTimer()

        super.onDestroyView()
    }

    private fun initDialogServerError(){
        dialogServerError = DialogServerLoadError.create(
            requireContext(), FIREBASE_SCREEN_NAME,
            object : DialogServerLoadError.DialogServerErrorRetryButtonClicked {
                override fun buttonClicked() {
                    if (!NetworkMonitor.getInstance(requireContext()).isNetworkAvailable) (
                            dialogServerError?.show())
                    else (
                            dialogServerError?.hide())
                }
            },
            object : DialogServerLoadError.DialogCanceled {
                override fun onDialogCanceled() {
                    // Cancelling the error dialog leaves this screen.
                    getNavigationActivity()?.back()
                }
            },
            null
        )
    }

    private fun checkPreviousAttemptInputCode() {
        timerSet = getSignNewOrderTimerParamList()
        // Picks the countdown start: with a stored deadline 12 000 ms ahead it resumes at 12 000;
        // with a deadline already passed it uses 0, so the timer finishes at once and shows the
        // resend link; with no entry it uses DEFAULT_TIMER_MS.
        val start = timerSet[newOrderModelKey()]?.let { timerS ->
            if (timerS > System.currentTimeMillis())
                timerSet[newOrderModelKey()]!! - System.currentTimeMillis()
            else
                0L
        } ?: DEFAULT_TIMER_MS
        createTimer(start)
    }

    // =================================================================================================================
    // FUNCTIONS
    // =================================================================================================================

    private fun setupCommonViews() {
        requireView().findViewById<ImageView>(R.id.ivNewOrderSmsBackButton)
            .setOnClickListener { getNavigationActivity()?.back() }

        requireView().findViewById<ImageView>(R.id.ivNewOrderSmsDelete)
            .setOnClickListener { deleteLastNumber() }

        // Every TextView in the keypad container except the delete button becomes a digit key that
        // enters its own text.
        requireView().findViewById<ConstraintLayout>(R.id.clNewOrderSmsKeyContainer).children
            .filter { it.id != R.id.ivNewOrderSmsDelete }
            .filterIsInstance<TextView>()
            .forEach { v -> v.setOnClickListener { addNumber(v.text.toString()) } }

        // SmsCodeView calls this once the code is complete, which starts verification.
        requireView().findViewById<SmsCodeView>(R.id.smsCodeViewNewOrderSms)
            .onCompletedCode = { code -> confirmCode(code) }

        requireView().findViewById<TextView>(R.id.tvNewOrderSmsResend)
            .setOnClickListener { resendSmsCode() }
    }


    /// Добавление цифры в поле кода
    fun addNumber(number: String) {
        requireView().findViewById<SmsCodeView>(R.id.smsCodeViewNewOrderSms)
            .addNumber(number)
    }

    /// Удаление последней введенной цифры
    fun deleteLastNumber() {
        requireView().findViewById<SmsCodeView>(R.id.smsCodeViewNewOrderSms)
            .deleteLastNumber()
    }

    // =================================================================================================================
    // REQUESTS
    // =================================================================================================================

    private var objectUid = ""

    fun resendSmsCode() {
        val code = newOrderModel
        // The order model is passed to the parameter creator that builds the resend request.
        val param = RequestCisCodeSendParamCreator.createParamsPhoneOnlyDigits(code)

        val disposable = NetworkServiceV2_1.with(requireActivity()).api().cisSendSMSCode(param)
            .compose(RxUtils.ui())
            .doOnSubscribe {
                requireView().findViewById<FrameLayout>(R.id.flNewOrderSmsProgress)
                    .visibility = View.VISIBLE
            }
            .doFinally {
                requireView().findViewById<FrameLayout>(R.id.flNewOrderSmsProgress)
                    .visibility = View.GONE
            }
            .subscribe({ response ->
                objectUid = response?.objectUid.orEmpty()
                // A successful resend replaces objectUid, or sets it to empty if the response
                // lacks one, and restarts the full countdown.
                createTimer(DEFAULT_TIMER_MS)
            }, { showToast(it) })

        // Stored so onDestroyView can drop the subscription.
        compositeDisposable.add(disposable)
    }

    private fun confirmCode(code: String) {
        // The entered code, the event name and the current objectUid go to verification; objectUid
        // comes from arguments, saved state or the last resend.
        val params = CISCodeVerifyRequest(
            code,
            APIEvents("POAForDriver"),
            objectUid
        )

        val disposable = NetworkServiceV2_1.with(requireActivity()).api().cisVerifySMSCode(params)
            .compose(RxUtils.ui())
            .doOnSubscribe {
                requireView().findViewById<FrameLayout>(R.id.flNewOrderSmsProgress)
                    .visibility = View.VISIBLE
            }
            .doFinally {
                requireView().findViewById<FrameLayout>(R.id.flNewOrderSmsProgress)
                    .visibility = View.GONE
            }
            .subscribe({ handleConfirmCodeResponse(it) }, { handleConfirmCodeError(it) })

        compositeDisposable.add(disposable)
    }

    private fun handleConfirmCodeError(t: Throwable) {
        val jsonRpcError = JsonRPCError.getFromThrowable(t)

        when {
            // Only a JSON-RPC error with this code shows the invalid-code message; any other
            // failure shows the throwable.
            jsonRpcError?.code == -33704 -> showToast(R.string.invalid_sms_code)
            else -> showToast(t)
        }

        // The field is emptied after every failure so a new code can be typed.
        requireView().findViewById<SmsCodeView>(R.id.smsCodeViewNewOrderSms)
            .deleteAllNumbers()
    }

    private fun handleConfirmCodeResponse(response: CISStatusResponse) {
        if (response.isSuccess) {

            // The map is reloaded before removing this order's entry, so entries for other orders
            // stay in storage.
            timerSet =  getSignNewOrderTimerParamList()
            /// Удаляем таймер после подтверждения СМС
            if (timerSet[newOrderModelKey()] != null) timerSet.remove(newOrderModelKey())
            UserData.create(requireContext()).setSignNewOrderTimerParam(gson.toJson(timerSet))
            // Stopped after saving, so no later tick can write the deadline back.
            destroyTimer()

            setResultAndFinish(true)
        }
        else {
            showToast(R.string.invalid_sms_code)

            requireView().findViewById<SmsCodeView>(R.id.smsCodeViewNewOrderSms)
                .deleteAllNumbers()
        }
    }

    /// таймер для повторного ввода кода
    private fun createTimer(start: Long){
        // Only one countdown runs; a new one replaces the old one.
        if (timer != null)
            destroyTimer()

        // Reloaded so each tick writes onto the latest stored map.
        timerSet = getSignNewOrderTimerParamList()

        // Ticks every second, so the label shows whole seconds left.
        timer = object : CountDownTimer(start, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                requireView().findViewById<TextView>(R.id.tvNewOrderSmsHintResend)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llNewOrderSmsContainerResend)?.visibility = View.INVISIBLE

                val label = getString(R.string.resend_sms_code, millisUntilFinished / 1000)
                requireView().findViewById<TextView>(R.id.tvNewOrderSmsHintResend)?.text = label

                currentMilliseconds = millisUntilFinished
                // The stored value is a deadline, not a remaining time: 25 000 ms left at time T
                // is stored as T + 25 000, which checkPreviousAttemptInputCode turns back into a
                // remaining time.
                timerSet[newOrderModelKey()] = System.currentTimeMillis() + currentMilliseconds
                // The whole map is rewritten on every tick.
                UserData.create(requireContext()).setSignNewOrderTimerParam(gson.toJson(timerSet))

                // On a tick the dialog is only shown when the network is down; it is hidden only
                // by onFinish or the retry button.
                if (!NetworkMonitor.getInstance(requireContext()).isNetworkAvailable) (
                        dialogServerError?.show())
            }

            override fun onFinish() {
                // When the countdown ends, the resend controls replace the countdown hint.
                requireView().findViewById<LinearLayout>(R.id.llNewOrderSmsContainerResend)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvNewOrderSmsHintResend)?.visibility = View.GONE

                if (!NetworkMonitor.getInstance(requireContext()).isNetworkAvailable) (
                        dialogServerError?.show())
                else (
                        dialogServerError?.hide())
                }
        }.start()
    }

    /// уничтожение таймера
    private fun destroyTimer(){
        timer?.cancel()
        timer = null
    }

    private fun getSignNewOrderTimerParamList(): MutableMap<String, Long> {
        // The TypeToken makes Gson read the stored JSON object as a map from string to Long.
        val newList: MutableMap<String, Long>? =
            gson.fromJson(UserData.create(requireContext()).getSignNewOrderTimerParam(),
                object : TypeToken<Map<String?, Long?>?>() {}.type)
        /// Если при первичной загрузке newList = null, создаем пустой лист
        return newList ?: mutableMapOf()
    }

    fun newOrderModelKey(): String{
        // Entries match only when the model's string form is the same.
        return newOrderModel.toString()
    }


    // =================================================================================================================
    // DIALOG RESULT
    // =================================================================================================================

    fun setResultAndFinish(requestResult: Boolean) {
        val intent = Intent()
        if (requestResult) {
            // Points to the same lazily read instance, so the argument model itself receives the
            // order UID.
            val newOrderModel = this.newOrderModel
            // The UID from the latest resend, or from arguments or saved state, is attached to the
            // returned order.
            newOrderModel.orderUid = objectUid
            intent.putExtra("ArgNewOrderModel", newOrderModel)
            requireActivity().setResult(Activity.RESULT_OK, intent)
        }
        else {
            requireActivity().setResult(Activity.RESULT_CANCELED, intent)
        }
        // The result is set before finish so the caller receives it.
        requireActivity().finish()
    }

    override fun getFireBaseScreenName() = "new_order_sms"

    // =================================================================================================================
    // NAVIGATION
    // =================================================================================================================

    companion object {
        private const val FIREBASE_SCREEN_NAME = "new_order_sms"

        private const val ARG_OBJECT_UID = "arg_object_uid"
        private const val BUNDLE_OBJECT_UID = "bundle_object_uid"

        /// время в миллисекундах для таймера повторного ввода СМС-кода
        const val DEFAULT_TIMER_MS = 30000L

        @JvmStatic
        fun newInstance(newOrderModel: NewOrderModel, objectUid: String?) = NewOrderSmsFragment().apply {
            // objectUid may be null here; onViewCreated then falls back to an empty string.
            arguments = bundleOf("ArgNewOrderModel" to newOrderModel, ARG_OBJECT_UID to objectUid)
        }

        @JvmStatic
        fun onConfirmResponse(fragment: NewOrderSmsFragment, response: CISStatusResponse) = fragment.handleConfirmCodeResponse(response)
    }
}
