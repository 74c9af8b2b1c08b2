/*
 * Runs a screen where the user confirms an action with a code sent to them. onCreateView reads a
 * phone number and an EnterCodeReason from the arguments. onViewCreated starts a resend countdown
 * and wires the code input to doVerifyCode. The reason chooses the API event alias, the delivery
 * channel and the verify call: remotely controlled services use cargoUpdate with the OCR and RCS
 * type from the arguments, while other reasons use cisVerifySMSCode. Each Rx subscription is kept
 * in disposables until onDestroyView disposes them.
 */
package ru.qualalio.android.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.qualalio.android.R
import ru.qualalio.android.activity.auth.EnterCodeActivity
import ru.qualalio.android.activity.auth.EnterCodeReason
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.activity.delivery.duu.RequestSuccessActivity
import ru.qualalio.android.controller.EnterSmsCodeUiController
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.data.models.MSGChannel
import ru.qualalio.android.data.models.RCSType
import ru.qualalio.android.databinding.LayoutEnterCodeBinding
import ru.qualalio.android.extensions.showErrorAlert
import ru.qualalio.android.helper.DuuDeliveryActivityHelper
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.jsonrpc.JsonRPCError
import ru.qualalio.android.network.model2.request.CISCodeSendRequest
import ru.qualalio.android.network.model2.request.CISCodeVerifyRequest
import ru.qualalio.android.network.model2.request.CargoUpdateRequestParam
import ru.qualalio.android.network.model2.response.CISStatusResponse
import ru.qualalio.android.network.model2.response.MSGSendResponse
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.service.NetworkServiceV2_1
import helpers.ActivityHelper

class FragmentEnterCode : BaseFragment() {
    /**
     * Starts as an empty string, but onCreateView overwrites it with the argument value, which is
     * null when the key is missing.
     */
    private var phoneNumber: String? = ""
    /**
     * Stays null without arguments; getApiEventsByReason then takes its else branch and shows a
     * toast.
     */
    private var reason: EnterCodeReason? = null

    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that span.
     */
    val binding: LayoutEnterCodeBinding
        get() = checkNotNull(_binding)

    private var _binding: LayoutEnterCodeBinding? = null
    /**
     * Holds every network and timer subscription so that onDestroyView can dispose them together.
     */
    private val disposables: MutableList<Disposable> = ArrayList()
    private var indicator: LoadIndicator? = null

    /**
     * Public because the resend link set up in startSendAgainTimer calls it. The SIGN reason is
     * refused with a toast before any request is sent. The result goes to
     * handleRequestSmsCodeError.
     */
    fun doRequestCode() {
        if (reason == EnterCodeReason.SIGN) {
            showError(R.string.error)
            return 
        }

        val apiEvent = getApiEventsByReason()
        val channel = MSGChannel(getChannelAlias())

        disposables.add(
            NetworkServiceV2_1.with(requireContext()).api()
                .cisSendSMSCode(CISCodeSendRequest(apiEvent,ocr,phoneNumber,channel))
                .compose(RxUtils.ui())
                .compose(indicator?.single())
                .subscribe { response, throwable -> handleRequestSmsCodeError(response, throwable) }
        )
    }

    private fun doVerifyCode(code: String) {
        val apiEvent = getApiEventsByReason()

        when (reason) {
            // Sends the code with the OCR as a cargo update; the phone number and channel are not
            // part of this request.
            EnterCodeReason.REMOTELY_CONTROLLED_SERVICES -> {
                disposables.add(
                    NetworkServiceV2_1.with(context).api()
                        .cargoUpdate(
                            CargoUpdateRequestParam.Builder()
                                .ocr(ocr)
                                .apiEvent(apiEvent)
                                .code(code)
                                .build()
                        )
                        .compose(RxUtils.ui())
                        .compose(indicator?.single())
                        .subscribe(
                            { handleVerifyCodeResponseForRCS(it) },
                            { handleVerifyCodeErrorForRCS(it) }
                        )
                )
            }

            else -> {
                // Besides the code, CIS verification sends the phone number and the channel (email
                // or sms).
                val channel = MSGChannel((getChannelAlias()))
                disposables.add(
                    NetworkServiceV2_1.with(requireContext()).api()
                        .cisVerifySMSCode(CISCodeVerifyRequest(code, apiEvent,null, phoneNumber, channel))
                        .compose(RxUtils.ui())
                        .compose(indicator?.single())
                        .subscribe(
                            { handleVerifyCodeResponse(it) },
                            { handleVerifyCodeError(it) }
                        )
                )
            }
        }
    }

    /**
     * Maps the reason to an alias, for example RECOVER_LOGIN gives "CISPasswordRecover". For SIGN
     * or a null reason the alias is left unset and a toast is shown, but the object is still
     * returned and the caller still sends it.
     */
    private fun getApiEventsByReason(): APIEvents {
        val apiEvents = APIEvents()

        when (reason) {
            EnterCodeReason.REGISTER, EnterCodeReason.LOGIN -> {
                apiEvents.alias = "CISRegistration"
            }
            EnterCodeReason.RECOVER_PASS, EnterCodeReason.RECOVER_LOGIN -> {
                apiEvents.alias = "CISPasswordRecover"
            }
            EnterCodeReason.REMOTELY_CONTROLLED_SERVICES -> {
                apiEvents.alias = DuuDeliveryActivityHelper.getApiEventAliasByRcsType(rcsType)
            }
            else -> showToast(R.string.unknow_err)
        }

        return apiEvents
    }

    /**
     * Handles success as well as failure. Success restarts the resend countdown. On failure it
     * shows the JSON-RPC error message, or the internet-failure text when the throwable yields no
     * message.
     */
    private fun handleRequestSmsCodeError(response: MSGSendResponse?, throwable: Throwable?) {
        if (throwable == null) {
            startSendAgainTimer()
        } else {
            val error = JsonRPCError.getFromThrowable(throwable)
            requireContext().showErrorAlert(
                message = error?.message ?: getString(R.string.internet_fail)
            )
        }
    }

    /**
     * Turns two specific JSON-RPC error codes into their own toasts. Any other code, or a
     * throwable without one, gives the generic error.
     */
    private fun handleVerifyCodeError(throwable: Throwable) {
        val error = JsonRPCError.getFromThrowable(throwable)

        when (error?.code) {
            -33704 -> showError(R.string.cis_error_wrong_confirm_code)
            -32001 -> showError(R.string.cis_error_phone_not_found)
            else -> showError(R.string.error)
        }
    }

    /**
     * Same mapping for the RCS path, except that only one code gets a specific message and the
     * stack trace is printed first.
     */
    private fun handleVerifyCodeErrorForRCS(throwable: Throwable) {
        throwable.printStackTrace()

        val error = JsonRPCError.getFromThrowable(throwable)
        when (error?.code) {
            -33704 -> showError(R.string.req_code_incorrect_code)
            else -> showError(R.string.error)
        }
    }

    /**
     * When isSuccess is false, the server answered but rejected the code, so the incorrect-code
     * toast is shown.
     */
    fun handleVerifyCodeResponse(cisStatusResponse: CISStatusResponse) {
        if (cisStatusResponse.isSuccess) {
            openCreatePasswordScreen()
        } else {
            showError(R.string.req_code_incorrect_code)
        }
    }

    /**
     * The response body is unused. The success screen opens only when both ocr and rcsType can be
     * read from the arguments; otherwise nothing happens.
     */
    private fun handleVerifyCodeResponseForRCS(response: MSGSendResponse) {
        if (ocr != null && rcsType != null) {
            val successScreenInfo = DuuDeliveryActivityHelper
                .getSuccessScreenInfo(ocr!!, rcsType!!)
            val intent = RequestSuccessActivity.getIntent(context, successScreenInfo)
            startActivity(intent)
        }
    }

    /**
     * The action bar is hidden only when the host is an EnterCodeActivity. Both recovery reasons
     * get a white, raised toolbar with the recovery title.
     */
    private fun initToolbar() {
        (activity as? EnterCodeActivity)?.hideActionBar()
        if (reason == EnterCodeReason.RECOVER_LOGIN || reason == EnterCodeReason.RECOVER_PASS) {
            binding.toolbar.elevation = 6f
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.tvToolbarTitle.setText(R.string.recover_pass_title)
        }
    }

    /**
     * Passes the phone number and reason on. If the host is not an EnterCodeActivity, nothing
     * happens.
     */
    private fun openCreatePasswordScreen() {
        val activity = requireActivity() as? EnterCodeActivity
        activity?.swapCurrentFragment(FragmentCreatePassword.newInstance(phoneNumber, reason))
    }

    // Counts down 30 seconds; on the last tick the timer text becomes a link to request the code again
    private fun startSendAgainTimer() {
        // Removes the resend link left by a previous countdown so that taps during the count do
        // nothing.
        binding.codeTimer.setOnClickListener(null)
        disposables.add(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(30)
                .compose(RxUtils.uiObservable())
                .map { tick ->
                    val secondsLeft = 30 - tick
                    // interval emits tick 0 at once, so the text shows 30 first. At tick 29
                    // secondsLeft is 1, and take(30) ends the stream after that tick.
                    binding.codeTimer.text =
                        String.format(getString(R.string.req_code_resend_title), secondsLeft)
                    secondsLeft
                }
                .subscribe { secondsLeft ->
                    if (secondsLeft == 1L) {
                        binding.codeTimer.text = HtmlCompat.fromHtml(
                            getString(R.string.repeat_code),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        binding.codeTimer.setOnClickListener { doRequestCode() }
                    }
                }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment manager.
        _binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.layout_enter_code,
            null,
            false
        )
        indicator = LoadIndicator(requireContext())

        // Only the phone number and reason are copied here; ocr and rcsType are read from the
        // arguments on each access.
        if (arguments != null) {
            phoneNumber = requireArguments().getString("PHONE_NUMBER_KEY")
            reason = requireArguments().getSerializable("REASON_KEY") as EnterCodeReason?
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Disposing stops pending network callbacks and timer ticks that would otherwise touch the
        // binding.
        _binding = null
        disposables.forEach { it.dispose() }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller passes each code the user enters to doVerifyCode.
        initController(binding.root)
        initToolbar()
        binding.ivBack.setOnClickListener { close() }
        // The countdown starts without sending a new request.
        startSendAgainTimer()
        ActivityHelper.setup(requireActivity())
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    fun close() {
        requireActivity().finish()
    }

    override fun getFireBaseScreenName(): String {
        return FIREBASE_SCREEN_NAME
    }

    /**
     * Only RECOVER_LOGIN sends the code by email; every other reason uses sms.
     */
    private fun getChannelAlias(): String =
        if (reason == EnterCodeReason.RECOVER_LOGIN) "email" else "sms"

    /**
     * Read again on each access under the class name as key. Any exception, such as
     * requireArguments throwing when there are no arguments, yields null.
     */
    private val ocr: OCR?
        get() = try {
            requireArguments().getParcelable(OCR::class.java.name) as OCR?
        } catch (e: Exception) {
            null
        }

    /**
     * Same lookup as ocr: keyed by class name, and null on any exception.
     */
    private val rcsType: RCSType?
        get() = try {
            requireArguments().getSerializable(RCSType::class.java.name) as RCSType?
        } catch (e: Exception) {
            null
        }

    private fun initController(view: View) {
        EnterSmsCodeUiController().attach(view) { code -> doVerifyCode(code) }
    }

    private fun showError(idString: Int) {
        showToast(idString)
    }

    companion object {
        private const val FIREBASE_SCREEN_NAME = "interring_sms_code_with_keyboard"

        @JvmStatic
        fun newInstance(arguments: Bundle?) = FragmentEnterCode().also {
            it.arguments = arguments
        }
    }
}
