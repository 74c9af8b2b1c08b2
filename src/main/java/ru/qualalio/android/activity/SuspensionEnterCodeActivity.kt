/*
 * Collects an SMS code that confirms suspending a cargo and checks that code with the server. The
 * caller passes the OCR and the profile owner as intent extras. onCreate parses them, then shows
 * the owner's masked phone, attaches the code-entry controller and starts a countdown that blocks
 * resending. An entered code goes to cargoUpdate, and status code 1 opens
 * SuspensionSuccessfulActivity. An OK result from that screen is passed back to the caller, and
 * this activity then finishes. Every Rx subscription is kept in one list and disposed in
 * onDestroy.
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
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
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
import ru.qualalio.android.network.model2.request.CISCodeSendRequest
import ru.qualalio.android.network.model2.request.CargoUpdateRequestParam
import ru.qualalio.android.network.model2.response.CounterPart
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.service.NetworkServiceV2_1

class SuspensionEnterCodeActivity : AppCompatActivity() {

    companion object {
        private const val MSG_STATUS_SENT = 1
        /**
         * Number of one-second ticks in the countdown before a new code can be requested.
         */
        private const val REQUEST_REPEAT_TIMEOUT = 30
        private const val TICK_DELAY = 1L
        private const val FIREBASE_SCREEN_NAME = "interring_cargo_suspend_sms_code"

        /**
         * The "OCR" and "PROFILE_OWNER" keys must match those read in parseIntent. The activity is
         * started for a result, so the caller gets whatever onActivityResult sets here.
         */
        fun startActivity(activity: Activity, ocr: OCR?, part: CounterPart?, requestCode: Int) {
            Intent(activity, SuspensionEnterCodeActivity::class.java).apply {
                putExtra("OCR", ocr)
                putExtra("PROFILE_OWNER", part)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }

    /**
     * Grows by one entry for each request and countdown started, and entries are only released in
     * onDestroy.
     */
    private val disposables = ArrayList<Disposable>()
    private var ocr: OCR? = null
    private var profileOwner: CounterPart? = null

    private lateinit var binding: LayoutEnterCodeBinding
    private lateinit var indicator: LoadIndicator

    /**
     * Only RESULT_OK is forwarded and closes this screen; any other result leaves it open so the
     * user can enter a code again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_enter_code)
        indicator = LoadIndicator(this)
        // Must run before initView, which reads profileOwner to build the phone message.
        parseIntent()
        initView()
    }

    override fun onDestroy() {
        for (disposable in disposables) {
            disposable.dispose()
        }
        super.onDestroy()
    }

    /**
     * Asks the server to send a fresh code by SMS for the "OCRCargoSuspend" event to the phone
     * stored in shared preferences. The load indicator is shown while the request runs.
     */
    private fun doRequestCode() {
        val request = CISCodeSendRequest(
            APIEvents("OCRCargoSuspend"),
            ocr,
            SharedPreferencesManager.getUserPhoneNumberFromSharedPrefs(),
            MSGChannel("sms")
        )
        val requestParams = NetworkServiceV2_1.with(this)
            .api()
            .cisSendSMSCode(request)
            .compose(RxUtils.ui())

        disposables.add(
            requestParams
                .compose(indicator.single())
                .subscribe { _, throwable ->
                    if (throwable == null) {
                        // Restarting the countdown also removes the resend click listener, so no
                        // second request can start until it ends.
                        startSendAgainTimer()
                    } else {
                        App.toast(FIREBASE_SCREEN_NAME, R.string.error, ocr?.cargo?.cargoIndex)
                    }
                }
        )
    }

    /**
     * Sends the OCR and the entered code under the same "OCRCargoSuspend" event that requested the
     * code.
     */
    private fun doVerifyCode(code: String) {
        val requestParams = NetworkServiceV2_1.with(this)
            .api()
            .cargoUpdate(
                CargoUpdateRequestParam.Builder()
                    .ocr(ocr)
                    .apiEvent(APIEvents("OCRCargoSuspend"))
                    .code(code)
                    .build()
            )
            .compose(RxUtils.ui())

        disposables.add(
            requestParams
                .compose(indicator.single())
                .subscribe(
                    { response ->
                        if (response?.status?.code == 1) {
                            // Any other status code closes the indicator without a message or a
                            // change of screen. The success screen is started for a result with a
                            // fixed request code, and its answer returns to onActivityResult.
                            SuspensionSuccessfulActivity.startActivity(this, 0b100111001, ocr?.cargo?.cargoIndex!!)
                        }
                    },
                    { throwable ->
                        throwable.printStackTrace()
                        // Network or parse errors are printed and shown as a toast together with
                        // the cargo index.
                        App.toast(FIREBASE_SCREEN_NAME, throwable, ocr?.cargo?.cargoIndex)
                    }
                )
        )
    }

    private fun initController(view: View) {
        EnterSmsCodeUiController().attach(view) { code -> doVerifyCode(code) }
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        initController(binding.root)

        startSendAgainTimer()

        val owner = profileOwner
        val contactInformationList = owner?.contactInformationList
        // Picks the first active contact; if none is active, or the owner is missing, a null phone
        // is passed to the masking helper.
        val firstOrNull = contactInformationList?.firstOrNull {
            it.isActive
        }
        val phone = firstOrNull?.phone
        val maskPhone = PhoneHelper.getPartHiddenPhone(phone)
        binding.tvMessage.text = String.format(getString(R.string.enter_code_sms_appeal), maskPhone)
    }

    private fun parseIntent() {
        intent.extras?.run {
            ocr = getParcelable("OCR")
            profileOwner = getParcelable<CounterPart?>("PROFILE_OWNER")
        }
    }

    /**
     * Turns the timer label into a tappable HTML link that requests a new code. Android N and
     * later use the mode-taking fromHtml overload, and older versions use the single-argument one.
     */
    fun setClickableCodeTimer() {
        binding.codeTimer.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = Html.fromHtml(getString(R.string.clickable_resend_sms_code), Html.FROM_HTML_MODE_LEGACY)
            } else {
                text = Html.fromHtml(getString(R.string.clickable_resend_sms_code))
            }
            setOnClickListener {
                doRequestCode()
            }
        }
    }

    /**
     * interval emits 0, 1, …, 29, one per second, and map shows 30 − n. So the label reads 30
     * after the first second and 1 after the thirtieth. On the value 1 the label is switched to
     * the resend link.
     */
    fun startSendAgainTimer() {
        // Clears any earlier listener so tapping the label during the countdown does nothing.
        binding.codeTimer.setOnClickListener(null)

        val disposable =
            Observable.interval(TICK_DELAY, TimeUnit.SECONDS)
                .take(REQUEST_REPEAT_TIMEOUT.toLong())
                .compose(RxUtils.uiObservable())
                // Counts down the seconds left until the code can be requested again
                .map {
                    binding.codeTimer.apply {
                        text = getString(R.string.req_code_resend_title).format(REQUEST_REPEAT_TIMEOUT - it)
                    }
                    REQUEST_REPEAT_TIMEOUT - it
                }
                .subscribe {
                    if (it == 1L) {
                        setClickableCodeTimer()
                    }
                }
        // take ends the countdown after 30 values. Disposing it in onDestroy stops late ticks from
        // touching the binding after the view is gone.
        disposables.add(disposable)
    }
}
