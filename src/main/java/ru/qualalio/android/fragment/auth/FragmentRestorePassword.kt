/*
 * Lets the user request a password recovery code either through the phone or login input or
 * through an email field, then sends the server's answer on to the next step. onCreateView
 * inflates the binding and a load indicator. onViewCreated wires the back, mode-toggle and restore
 * buttons and calls initListeners, which keeps the restore button's enabled state matched to the
 * active input and prefills the login view after a short delay. doRequestCode sends a request
 * whose channel depends on the mode and the input, and its result goes to
 * handleSendSmsCodeResponse or handleRequestError. Every listener and handler reads the
 * isRestoreByEmail flag to pick the field and message that apply.
 */
package ru.qualalio.android.fragment.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.rengwuxian.materialedittext.MaterialEditText

import ru.qualalio.android.R
import ru.qualalio.android.activity.auth.EnterCodeActivity
import ru.qualalio.android.activity.auth.EnterCodeReason
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.data.models.MSGChannel
import ru.qualalio.android.databinding.FragmentRestorePasswordBinding
import ru.qualalio.android.dialog.DialogLoginInfoMessage
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.invisible
import ru.qualalio.android.extensions.show
import ru.qualalio.android.extensions.showErrorAlert
import ru.qualalio.android.helper.KeyboardUtil
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.jsonrpc.JsonRPCError
import ru.qualalio.android.network.model2.request.CISCodeSendRequest
import ru.qualalio.android.network.model2.response.Country
import ru.qualalio.android.network.model2.response.MSGSendResponse
import ru.qualalio.android.network.service.NetworkServiceV2_1
import ru.qualalio.android.view.DisabledButton
import ru.qualalio.android.view.PhoneLoginInputView

import io.reactivex.disposables.Disposable

class FragmentRestorePassword : BaseFragment() {

    /**
     * Backing field for the view binding. It is null before onCreateView and after onDestroyView,
     * so reading binding outside that window throws, and delayed callbacks check _binding first.
     */
    private var _binding: FragmentRestorePasswordBinding? = null
    private val binding
        get() = _binding!!

    /**
     * False means the phone/login view is active and true means the email field is. Only
     * changeRestorePasswordType flips it, and the text listeners, the disabled-click message,
     * request building and both response handlers read it.
     */
    private var isRestoreByEmail = false
    /**
     * Holds subscriptions from the login text subject and from each code request, all disposed
     * together in onDestroyView.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()
    private var indicator: LoadIndicator? = null
    /**
     * This screen's reason is fixed. It selects the API event in getApiEventsByReason and is
     * passed on to EnterCodeActivity.
     */
    private val reason = EnterCodeReason.RECOVER_PASS

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The container argument is not used and the layout is not attached, so the inflated root
        // stands alone until the fragment returns it.
        _binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(requireContext()),
                        R.layout.fragment_restore_password,
                        null,
                        false,
                        null
                )
        indicator = (LoadIndicator(requireContext()))
        return binding.root
    }

    /**
     * Clears the binding and disposes every stored subscription, so pending requests no longer
     * deliver results to handlers that read binding.
     */
    override fun onDestroyView() {
        _binding = null
        disposables.forEach { disposable -> disposable.dispose() }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not a BaseActivity. The shared toolbar is hidden while
        // this screen is shown.
        val toolbar = (activity as BaseActivity).toolbarContainer
        toolbar.hide()

        initListeners()

        binding.viewLogin
                .findViewById<MaterialEditText>(R.id.etLogin)
                .setHint(R.string.login_or_phone)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { close() }
        requireView().findViewById<TextView>(R.id.btnRestoreLogin).setOnClickListener {
            changeRestorePasswordType()
        }
        requireView().findViewById<DisabledButton>(R.id.btnRestore).setOnClickListener {
            doRequestCode()
        }
        // Runs when the disabled button is tapped. In login mode with the view in phone state, the
        // entry is incomplete, so a format error is shown. Otherwise the user is asked to fill the
        // field.
        requireView().findViewById<DisabledButton>(R.id.btnRestore).setOnDisableClickListener {
            if (binding.viewLogin.isPhoneState() && !isRestoreByEmail) {
                showToast(getString(R.string.wrong_format))
            } else {
                showToast(getString(R.string.required_field))
            }
        }
    }

    private fun initListeners() {
        // Applies in login mode only. Each text change re-runs the view's own validity check and
        // enables the button only when it passes.
        disposables.add(
                binding.viewLogin.onTextChangedSubject.subscribe { text: String ->
                    if (!isRestoreByEmail) binding.btnRestore.isEnabled = binding.viewLogin.isValid()
                },
        )
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // In email mode any non-empty text enables the button. The address format is checked
            // only later, in doRequestCode.
            override fun afterTextChanged(s: Editable?) {
                if (isRestoreByEmail) {
                    binding.btnRestore.isEnabled = !s.isNullOrEmpty()
                }
            }
        })
        binding.viewLogin
                .findViewById<MaterialEditText>(R.id.etLogin)
                .requestFocus()
        binding.viewLogin.setHelpVisibility(false)
        binding.viewLogin.setCallback(object : PhoneLoginInputView.PhoneLoginInputCallback {
            override fun onStateChanged(newState: PhoneLoginInputView.State) {
            }

            override fun onInfoButtonClicked() {
                DialogLoginInfoMessage().showDialog(requireContext())
            }

            // Opens the country-code picker on top of this screen. The first callback passes the
            // chosen country into the login view and the second returns through back().
            override fun onPrefixButtonClicked() {
                (requireActivity() as BaseActivity).addFragment(FragmentChoosePhoneCode().apply {
                    this.setCallback({
                        binding.viewLogin.updateCountry(it)
                    }) {
                        (requireActivity() as BaseActivity).back()
                    }
                })
            }
        })

        // Waits DELAY_FOR_SHOW_KEYBOARD before focusing the keyboard and prefilling. The view may
        // be destroyed by then, hence the _binding check. Missing login or auth-type arguments
        // become empty strings, and the country may be null.
        binding.viewLogin.postDelayed({
                                          if (_binding == null) return@postDelayed
                                          KeyboardUtil.showKeyboard(binding.viewLogin.findViewById<MaterialEditText>(R.id.etLogin))
                                          binding.viewLogin.setPreInstalledValue(
                                                  requireArguments().getString(ARG_LOGIN) ?: "",
                                                  requireArguments().getString(ARG_AUTH_TYPE) ?: "",
                                                  requireArguments().getParcelable(ARG_COUNTRY)
                                          ) },                                  DELAY_FOR_SHOW_KEYBOARD)
    }

    /**
     * Does nothing while the button is disabled. In email mode, an address that fails
     * isEmailCorrect stops with a format toast. Otherwise the trimmed value from the active input
     * is sent. The channel is "sms" only when login mode holds a number, so a plain login goes out
     * with "email". The request is composed with RxUtils.ui() and the load indicator, and its
     * subscription is kept for disposal.
     */
    fun doRequestCode() {
        if (binding.btnRestore.isEnabled) {
            if (isRestoreByEmail && !isEmailCorrect(binding.etEmail)) {
                showToast(getString(R.string.wrong_format))
            } else {
                val value =
                        if (isRestoreByEmail) binding.etEmail.text.toString().trim() else binding.viewLogin.value.trim()
                val channel =
                        MSGChannel(if (binding.viewLogin.isEnteringNumber() && !isRestoreByEmail) "sms" else "email")
                // Because reason is fixed to RECOVER_PASS, this yields the CISPasswordRecover
                // event. A null event would skip the request without any message.
                getApiEventsByReason(reason)?.let { event ->
                    disposables.add(
                            NetworkServiceV2_1.with(requireContext())
                                    .api()
                                    .cisSendSMSCode(
                                            CISCodeSendRequest(
                                                    event,
                                                    null,
                                                    value,
                                                    channel,
                                            ),
                                    )
                                    .compose(RxUtils.ui())
                                    .compose(indicator?.single())
                                    .subscribe(::handleSendSmsCodeResponse) { handleRequestError(it) },
                    )
                }
            }
        }
    }

    /**
     * Maps the reason to a server event name. Registration and login share one event, both
     * recovery reasons share another, and any other reason gives null.
     */
    private fun getApiEventsByReason(reason: EnterCodeReason): APIEvents? {
        return when (reason) {
            EnterCodeReason.REGISTER, EnterCodeReason.LOGIN -> APIEvents("CISRegistration")
            EnterCodeReason.RECOVER_PASS, EnterCodeReason.RECOVER_LOGIN -> APIEvents("CISPasswordRecover")
            else -> null
        }
    }

    private fun handleRequestError(e: Throwable) {
        // When the throwable yields no JSON-RPC error, error is null, and the fallback branch
        // shows the connection-failure text.
        val error = JsonRPCError.getFromThrowable(e)
        // This is read when the error arrives, so it reflects the current input rather than what
        // was sent.
        val isEnteringNumber = binding.viewLogin.isEnteringNumber()
        // Server error codes: wrong confirm code, wrong password, auth data not found
        val errorMessage =
                when (error?.code) {
                    -33704 -> getString(R.string.cis_error_wrong_confirm_code)
                    -33703 -> getString(R.string.cis_error_wrong_pass)
                    -33701 -> {
                        // The not-found text follows the input: a number means phone, otherwise
                        // email mode means email, otherwise login.
                        if (isEnteringNumber) {
                            getString(R.string.cis_error_phone_not_found)
                        } else {
                            if (isRestoreByEmail) {
                                getString(R.string.cis_error_email_not_found)
                            } else {
                                getString(R.string.cis_error_login_not_found)
                            }
                        }
                    }
                    else -> error?.message ?: getString(R.string.internet_fail)
                }
        showToast(errorMessage)
    }

    /**
     * On the phone path, opens code entry with the login view's value and the reason. On the email
     * or plain-login path, shows an alert whose callback finishes the host activity.
     */
    private fun handleSendSmsCodeResponse(response: MSGSendResponse) {
        if (binding.viewLogin.isEnteringNumber() && !isRestoreByEmail) {
            EnterCodeActivity.startActivity(requireActivity(), binding.viewLogin.value, reason)
        } else {
            requireContext().showErrorAlert(
                    message =
                    getString(
                            if (isRestoreByEmail) R.string.email_code_by_email_dialog_message else R.string.email_code_by_login_dialog_message,
                    ),
            ) { requireActivity().finish() }
        }
    }

    /**
     * Does nothing if the host is not a BaseActivity.
     */
    fun close() {
        (requireActivity() as? BaseActivity)?.back()
    }

    /**
     * Flips the mode and swaps the description, the toggle label and the visible field.
     */
    fun changeRestorePasswordType() {
        isRestoreByEmail = !isRestoreByEmail
        binding.tvDescription.text = getString(if (isRestoreByEmail) R.string.recover_by_email_hint_text else R.string.recover_by_phone_hint_text)
        binding.btnRestoreLogin.text = getString(if (isRestoreByEmail) R.string.recover_email_title else R.string.recover_login_title)
        if (isRestoreByEmail) binding.etEmail.show() else binding.etEmail.hide()
        // The login view is made invisible rather than hidden, so it keeps its space in the
        // layout.
        if (isRestoreByEmail.not()) binding.viewLogin.show() else binding.viewLogin.invisible()
        if (isRestoreByEmail) {
            // Clearing the email field fires its watcher, which in email mode disables the button
            // until new text is typed.
            binding.etEmail.setText("")
            binding.etEmail.requestFocus()
        } else {
            binding.viewLogin.findViewById<MaterialEditText>(R.id.etLogin).setText("")
            binding.viewLogin.findViewById<MaterialEditText>(R.id.etLogin).requestFocus()
        }
    }

    private fun isEmailCorrect(editText: EditText): Boolean {
        return editText.text.isNotEmpty() &&
                Patterns.EMAIL_ADDRESS.matcher(editText.text.toString().trim()).matches()
    }

    override fun getFireBaseScreenName(): String = FIREBASE_SCREEN_NAME

    companion object {

        /**
         * Delay in milliseconds before initListeners shows the keyboard and prefills the login
         * view.
         */
        private const val DELAY_FOR_SHOW_KEYBOARD = 200L
        private const val ARG_LOGIN = "ARG_LOGIN"
        private const val ARG_AUTH_TYPE = "ARG_AUTH_TYPE"
        private const val ARG_COUNTRY = "ARG_COUNTRY"

        private const val FIREBASE_SCREEN_NAME = "recovery_password"

        /**
         * Packs the optional prefill values into the fragment arguments. initListeners reads them
         * back, with empty-string defaults for the strings.
         */
        @JvmStatic
        fun newInstance(
                login: String = "",
                authType: String = "",
                country: Country? = null
        ): FragmentRestorePassword {
            return FragmentRestorePassword().apply {
                arguments = Bundle().apply {
                    putString(ARG_LOGIN, login)
                    putString(ARG_AUTH_TYPE, authType)
                    putParcelable(ARG_COUNTRY, country)
                }
            }
        }
    }
}
