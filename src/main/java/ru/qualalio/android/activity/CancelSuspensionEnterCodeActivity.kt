/*
 * Screen where the user types the SMS code that confirms cancelling a cargo suspension. onCreate
 * reads the OCR and profile owner from the intent, shows the masked phone and starts a 30-second
 * resend countdown. A typed code passes from EnterSmsCodeUiController to doVerifyCode, which calls
 * cargoUpdate and opens the success screen under request code 413. When the countdown ends the
 * timer text becomes a link that asks for a new code and restarts the countdown. Every Rx
 * subscription is collected so that onDestroy can dispose of it.
 */
package ru.qualalio.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import java.util.concurrent.TimeUnit
import ru.qualalio.android.App
import ru.qualalio.android.R
import ru.qualalio.android.SharedPreferencesManager
import ru.qualalio.android.controller.EnterSmsCodeUiController
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.data.models.MSGChannel
import ru.qualalio.android.databinding.LayoutEnterCodeBinding
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.PhoneHelper
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.jsonrpc.JsonRPCError
import ru.qualalio.android.network.model2.request.CISCodeSendRequest
import ru.qualalio.android.network.model2.request.CargoUpdateRequestParam
import ru.qualalio.android.network.model2.response.CounterPart
import ru.qualalio.android.network.model2.response.MSGSendResponse
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.service.NetworkServiceV2_1
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CancelSuspensionEnterCodeActivity : AppCompatActivity() {

    private lateinit var binding: LayoutEnterCodeBinding
    private var indicator: LoadIndicator? = null

    /**
     * Only grows: each verify, resend and countdown adds another entry, and all of them are
     * disposed of together in onDestroy.
     */
    private val disposables = ArrayList<Disposable>()

    private var profileOwner: CounterPart? = null
    private var ocr: OCR? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_enter_code)
        // parseIntent has to run before initView, because initView reads profileOwner to build the
        // masked phone message.
        parseIntent()
        initView()
    }

    override fun onDestroy() {
        for (d in disposables) {
            d.dispose()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any RESULT_OK is passed back to the caller and closes this screen, whatever the
        // requestCode; CancelSuspensionInfoActivity waits for it under 413.
        if (RESULT_OK == resultCode)

        {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun initController(v: View) {
        EnterSmsCodeUiController().attach(v) { code: String -> doVerifyCode(code) }
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        initController(binding.root)
        startSendAgainTimer()

        // doVerifyCode and doRequestCode dereference indicator with !!, so it must be set before
        // the user can submit a code or tap resend.
        indicator = LoadIndicator(this)

        // Takes the phone of the first active contact; with no owner, no list or no active
        // contact, a null phone is handed to PhoneHelper.
        val phone: String? = profileOwner?.contactInformationList?.firstOrNull { it.isActive }?.phone
        val hiddenPhone = PhoneHelper.getPartHiddenPhone(phone)
        binding.tvMessage.text = String.format(
            getString(R.string.enter_code_sms_appeal),
            hiddenPhone
        )
    }
    private fun parseIntent() {
        val arguments = intent.extras

        arguments?.let {
            ocr = it.getParcelable<OCR>("OCR")
            profileOwner = it.getParcelable<CounterPart>("PROFILE_OWNER")
        }
    }

    /**
     * Only a response whose status code equals MSG_STATUS_SENT (1) moves on to the success screen;
     * any other status leaves the user here with no message.
     */
    fun doVerifyCode(smsCode: String) {
        val apiEvent = APIEvents("OCRCancelCargoSuspend")

        disposables.add(NetworkServiceV2_1.with(this)
            .api()
            .cargoUpdate(
                CargoUpdateRequestParam
                    .Builder()
                    .ocr(ocr)
                    .apiEvent(apiEvent)
                    .code(smsCode)
                    .build()
            )
            .compose(RxUtils.ui())
            .compose(indicator!!.single())
            .subscribe(
                { sendResponse: MSGSendResponse? ->
                    if (sendResponse?.status?.code == MSG_STATUS_SENT) {
                        // The success screen's RESULT_OK comes back through onActivityResult,
                        // which then finishes this screen as well.
                        CancelSuspensionSuccessfulActivity.startActivity(this, ocr?.cargo?.cargoIndex, 413)
                    }
                },
                { throwable: Throwable ->
                    throwable.printStackTrace()
                    val jsonRpcError = JsonRPCError.getFromThrowable(throwable)
                    val cargoIndex = ocr?.cargo?.cargoIndex
                    // JSON-RPC error -33704 shows the incorrect-code toast; any other failure,
                    // including one that is not JSON-RPC, shows the generic error. Both toasts are
                    // tagged with the screen name and cargo index.
                    if (jsonRpcError != null && jsonRpcError.code == -33704)
                    {
                        App.toast(FIREBASE_SCREEN_NAME, R.string.req_code_incorrect_code, cargoIndex)
                    }
                    else
                    {
                        App.toast(FIREBASE_SCREEN_NAME, R.string.error, cargoIndex)
                    }
                }
            )
        )
    }

    private fun startSendAgainTimer() {
        // Removes the resend listener so the timer cannot be tapped while the countdown runs.
        binding.codeTimer.setOnClickListener(null)

        // Shows the seconds left until the code can be requested again
        disposables.add(
                Observable
                    .interval(TICK_DELAY, TimeUnit.SECONDS)
                    .take(REQUEST_REPEAT_TIMEOUT.toLong())
                    .compose(RxUtils.uiObservable())
            .map { i: Long ->
                binding.codeTimer.text = String.format(
                    getString(R.string.req_code_resend_title),
                    REQUEST_REPEAT_TIMEOUT - i
                )
                // interval emits i = 0..29, one per second, so the text counts from 30 down to 1.
                // The last tick gives 30 - 29 = 1, which equals TICK_DELAY, so the link appears
                // after about 30 seconds.
                REQUEST_REPEAT_TIMEOUT - i
            }
                .subscribe { timeToEnd ->
                    if (timeToEnd == TICK_DELAY)
                    {
                        setClickableCodeTimer()
                    }
                }
        )
    }

    /**
     * Asks for a fresh SMS code for the same OCR, sent to the phone stored in shared preferences.
     * On success it restarts the countdown, which disables the link again. On failure it shows a
     * toast, and the link stays clickable so the user can retry.
     */
    fun doRequestCode() {
        val apiEvents = APIEvents("OCRCancelCargoSuspend")
        val data = CISCodeSendRequest(apiEvents, ocr, SharedPreferencesManager.getUserPhoneNumberFromSharedPrefs(), MSGChannel("sms"))

        disposables.add(NetworkServiceV2_1.with(this)
            .api()
            .cisSendSMSCode(data)
            .compose(RxUtils.ui())
            .compose(indicator!!.single())
            .subscribe { t: MSGSendResponse?, throwable: Throwable? ->
                if (throwable == null)
                {
                    startSendAgainTimer()
                }
                else
                {
                    App.toast(FIREBASE_SCREEN_NAME, R.string.error, ocr?.cargo?.cargoIndex)
                }
            })
    }

    fun setClickableCodeTimer() {
        val resources = binding.codeTimer

        // The Html.fromHtml overload that takes a mode exists only from API 24 (N); older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            resources.text = Html.fromHtml(getString(R.string.clickable_resend_sms_code), Html.FROM_HTML_MODE_LEGACY)
        }
        else
        {
            resources.text = Html.fromHtml(getString(R.string.clickable_resend_sms_code))
        }

        resources.setOnClickListener { doRequestCode() }
    }

    companion object {
        /**
         * Passed to App.toast as the screen tag for every error shown here.
         */
        private const val FIREBASE_SCREEN_NAME = "interring_cargo_cancel_suspend_sms_code"
        private const val REQUEST_REPEAT_TIMEOUT = 30
        private const val TICK_DELAY = 1L
        private const val MSG_STATUS_SENT = 1

        /**
         * The extra keys "OCR" and "PROFILE_OWNER" must match those read in parseIntent.
         */
        fun startActivity(activity: Activity, ocr: OCR?, profileOwner: CounterPart?, requestCode: Int) {
            val intent = Intent(activity, CancelSuspensionEnterCodeActivity::class.java).apply {
                putExtra("OCR", ocr)
                putExtra("PROFILE_OWNER", profileOwner)
            }

            activity.startActivityForResult(intent, requestCode)
        }
    }
}
