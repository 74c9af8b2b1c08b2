/*
 * Shows a full-screen SMS code entry dialog. The host implements SMSCodeEnter: the activity if it
 * does, otherwise the parent fragment. The host receives the entered code, skip taps and resend
 * requests. Arguments from newInstance set the back icon, the skip button visibility and the
 * message. onViewCreated binds the layout, wires the views and starts a resend countdown whose
 * subscription is held in disposable and disposed with the view. When the countdown ends, the
 * timer label becomes clickable, and a tap asks the host for a new code.
 */
package ru.qualalio.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import io.reactivex.Observable
import org.jetbrains.annotations.NonNls
import ru.qualalio.android.R
import ru.qualalio.android.controller.EnterSmsCodeUiController
import ru.qualalio.android.databinding.LayoutEnterCodeBinding
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.show
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.listeners.SMSCodeEnter
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@NonNls
private const val MESSAGE = "MESSAGE"

@NonNls
private const val ICON_BACK_RES = "ICON_BACK_RES"

@NonNls
private const val VISIBILITY_SKIP_BTN = "VISIBILITY_SKIP_BTN"

private const val REQUEST_REPEAT_TIMEOUT = 29

private const val TICK_DELAY = 1L // in seconds

class DialogInputSMSCode : DialogFragment(R.layout.layout_enter_code) {

    lateinit var smsCodeEnter: SMSCodeEnter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried before the parent fragment; if neither implements
        // SMSCodeEnter, attaching throws, so later uses of smsCodeEnter can rely on it being set.
        smsCodeEnter = (context as? SMSCodeEnter)
            ?: (parentFragment as? SMSCodeEnter)
                    ?: throw IllegalStateException("SMSCodeEnter must be initialized")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so that it takes effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so no further tick writes to the binding of a destroyed view.
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutEnterCodeBinding.bind(view)
        initView()
    }

    private var disposable: Disposable? = null

    private lateinit var binding: LayoutEnterCodeBinding

    private fun initView() {
        with(binding) {
            // The close drawable is the fallback only when there is no arguments bundle at all.
            ivBack.setImageResource(
                arguments?.getInt(ICON_BACK_RES) ?: R.drawable.zzz_close_red
            )
            ivBack.setOnClickListener { dismiss() }

            if (arguments?.getBoolean(VISIBILITY_SKIP_BTN) ?: false) skipButton.show() else skipButton.hide()
            skipButton.setOnClickListener { smsCodeEnter.onSkipClicked() }

            tvMessage.text = arguments?.getString(MESSAGE) ?: getString(R.string.enter_sms_code)

            initController(root)
        }
        startSendAgainTimer()
    }

    private fun initController(view: View) {
        val controller = EnterSmsCodeUiController()
        controller.attach(view) { code -> smsCodeEnter.onSmsCodeEntered(code) }
    }

    /**
     * Включение ClickaAble режима таймера
     * */
    private fun setClickableCodeTimer() {
        with(binding.codeTimer) {
            // The legacy mode is passed with the resend string to build the clickable label text.
            text = androidx.core.text.HtmlCompat.fromHtml(getString(R.string.clickable_resend_sms_code), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
            // The countdown restarts only if the host invokes the callback passed to requestCode.
            setOnClickListener {
                smsCodeEnter.requestCode {
                    startSendAgainTimer()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun startSendAgainTimer() {
        with(binding.codeTimer) {
            // Removes the resend click while counting, so a new code can't be requested before the
            // countdown ends.
            setOnClickListener(null)
            // Shows REQUEST_REPEAT_TIMEOUT + 1, that is 30, until the first tick arrives a second
            // later.
            text = getString(R.string.req_code_resend_title).format(REQUEST_REPEAT_TIMEOUT + 1)
        }

        val timerCount = REQUEST_REPEAT_TIMEOUT
        // Ticks once per second; each tick shows the seconds left until a new code can be requested
        disposable = (
            Observable.interval(TICK_DELAY, TimeUnit.SECONDS)
                .take(timerCount.toLong())
                .compose(RxUtils.uiObservable())
        ).map { count: Long ->
            (timerCount - count).apply {
                // With timerCount 29, counts 0 to 28 show 29 down to 1; when the value reaches 1,
                // the subscriber replaces the label with the clickable resend text right away.
                binding.codeTimer.text = getString(R.string.req_code_resend_title).format(this)
            }
        }.subscribe { count ->
            if (count == 1L) setClickableCodeTimer()
        }
    }

    fun setMessage(message: String) {
        // Only edits the stored arguments, which initView reads; a call after the view exists
        // leaves tvMessage unchanged, and nothing happens when there are no arguments.
        arguments?.putString(MESSAGE, message)
    }

    companion object {
        fun newInstance(
            message: String,
            @DrawableRes iconBackRes: Int = R.drawable.zzz_close_red,
            visibilitySkipBtn: Boolean = false
        ): DialogInputSMSCode = DialogInputSMSCode().apply {
            arguments = bundleOf(
                MESSAGE to message,
                ICON_BACK_RES to iconBackRes,
                VISIBILITY_SKIP_BTN to visibilitySkipBtn
            )
        }
    }
}
