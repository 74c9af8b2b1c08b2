/*
 * Collects a new password for one of three flows (registration, password recovery, login
 * recovery), sends the matching account request, then logs the user in and opens the main screen.
 * The phone number and reason come from the fragment arguments. onViewCreated sets up the fields
 * and click handlers. The button runs doCreatePassword, which validates the input, picks a request
 * in createRequestByEnterCodeReason, chains doLogin or doLoginByToken, and on a true result shows
 * the success step. The binding, the load indicator and the disposables list are shared by every
 * chain, and all of them are released in onDestroyView.
 */
package ru.qualalio.android.fragment.auth

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import ru.qualalio.android.R
import ru.qualalio.android.activity.MainActivity
import ru.qualalio.android.activity.auth.EnterCodeActivity
import ru.qualalio.android.activity.auth.EnterCodeReason
import ru.qualalio.android.data.AuthType
import ru.qualalio.android.data.OAuthData
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.data.models.MSGChannel
import ru.qualalio.android.databinding.FragmentCreatePasswordBinding
import ru.qualalio.android.dialog.DialogRegistrationInfoMessage
import ru.qualalio.android.extensions.invisible
import ru.qualalio.android.extensions.showErrorAlert
import ru.qualalio.android.extensions.userLoginSuccess
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.jsonrpc.JsonRPCError
import ru.qualalio.android.network.model.request.TokenRequest
import ru.qualalio.android.network.model2.request.CISAuthTokenByVerificationTokenRequest
import ru.qualalio.android.network.model2.request.CISCodeVerifyRequest
import ru.qualalio.android.network.model2.request.CISPhonePassArgsRequest
import ru.qualalio.android.network.model2.request.CISTokenPassArgsRequest
import ru.qualalio.android.network.model2.response.CISStatusResponse
import ru.qualalio.android.network.service.NetworkService
import ru.qualalio.android.network.service.NetworkServiceV2_1

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class FragmentCreatePassword : BaseAuthFragment() {

    /**
     * Read lazily from the arguments, and a missing key becomes an empty string; in the
     * recover-login flow this value is sent as the token, not as a phone.
     */
    private val phoneNumber by lazy {
        requireArguments().getString("PHONE_NUMBER_KEY") ?: ""
    }

    /**
     * Stays null when no reason was passed, and then createRequestByEnterCodeReason returns null,
     * so pressing the button sends nothing.
     */
    private val reason by lazy {
        requireArguments().getSerializable("REASON_KEY") as EnterCodeReason?
    }

    private var _binding: FragmentCreatePasswordBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentCreatePasswordBinding get() = _binding!!
    /**
     * Created in onCreateView and composed into every request chain, so each request shows the
     * same indicator.
     */
    private var indicator: LoadIndicator? = null
    /**
     * Holds every subscription made here so that onDestroyView can dispose them together.
     */
    private val disposables = arrayListOf<Disposable>()

    override fun getFireBaseScreenName(): String = FIREBASE_SCREEN_NAME

    /**
     * Sends the phone-number argument as the verification token with the typed password. It takes
     * login and code from the first authentication method in the response and hands them to
     * doLogin. If the method list is missing or empty, both become "", and doLogin then picks
     * AuthType.PHONE. Errors show a toast and still reach the subscriber.
     */
    private fun doLoginByToken(): Single<Boolean> {
        val phone = phoneNumber
        val password = binding.etPassword.text.toString()
        return NetworkServiceV2_1.with(requireContext()).api().cisAuthTokenByVerificationToken(
            CISAuthTokenByVerificationTokenRequest(
                verifyToken = phone,
                newPassword = password
            )
        )
            .compose(RxUtils.ui())
            .compose(indicator?.single())
            .flatMap { tokenResponse ->
                // The code of the first auth method is used as the auth type of the login request
                doLogin(
                    tokenResponse.cisObject.authentificationMethods?.firstOrNull()?.login
                        ?: "", tokenResponse.cisObject.authentificationMethods?.firstOrNull()?.code
                        ?: ""
                )
            }.doOnError { t: Throwable? ->
                showError(
                    JsonRPCError.getFromThrowable(t)
                )
            }
    }


    /**
     * Called only from onViewCreated for the recover-login flow when no session is signed in. It
     * sends the "CISPasswordRecover" event over the email channel. A failed call or a status that
     * is not successful shows an alert that closes the activity.
     */
    private fun doVerifyCode() {

        disposables.add(NetworkServiceV2_1.with(requireContext()).api().cisVerifySMSCode(
                CISCodeVerifyRequest(
                    phoneNumber,
                    APIEvents("CISPasswordRecover"),
                    null,
                    "",
                    MSGChannel("email")
                )
            )
                .compose(RxUtils.ui())
                .compose(indicator?.single())
                .subscribe({
                        handleVerifyCodeResponse(it)
                }, {
                        handleVerifyCodeError(it)
                }))
    }

    /**
     * The raw authType string goes to getRequestForAuth. For userLoginSuccess it is mapped, where
     * only "BYLOGIN" gives AuthType.LOGIN, so "BYPHONE" or "" give PHONE. The access token from
     * the auth response fetches the profile, and the Boolean from userLoginSuccess becomes the
     * chain's result.
     */
    private fun doLogin(phone: String, authType: String): Single<Boolean> {
        val password = binding.etPassword.text.toString()

        val outAuthType = if (authType == "BYLOGIN")  AuthType.LOGIN else  AuthType.PHONE

        return getRequestForAuth(phone, password, authType)
                .compose(RxUtils.ui())
                .compose(indicator?.single())
                .flatMap { result ->
                    NetworkService.with(activity).api().getProfileData(TokenRequest(result.tokenObject.accessToken))
                }
                .compose(indicator?.single())
                .flatMap { profileDataResponse ->
                    Single.just(userLoginSuccess(
                            authType = outAuthType,
                            profileDataResponse = profileDataResponse
                    ))
                }
                .doOnError { t: Throwable? ->
                    showError(
                        JsonRPCError.getFromThrowable(t)
                    )
                }
}


    /**
     * A successful status needs no action here; the screen just stays open for password entry.
     */
    private fun handleVerifyCodeResponse(response: CISStatusResponse) {
        if (!response.isSuccess) {
            handleVerifyCodeError()
        }
    }

    /**
     * Shows the same fixed message whatever the cause, and its action finishes the host activity,
     * which ends the whole flow.
     */
    private fun handleVerifyCodeError(error: Throwable? = null) {
        requireContext().showErrorAlert(
            message = getString(R.string.restore_code_error),
            action = {
                requireActivity()
                        .finish()
            }
        )
    }

    private fun initListeners() {
        // Both fields feed one observable, so each keystroke in either field re-runs
        // updateButtonState on the UI scheduler.
        disposables.add(Observable.create<CharSequence> { textObserver ->
            binding.etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    textObserver.onNext(s)
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
            binding.etConfirmPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    textObserver.onNext(s)
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        }.compose(RxUtils.uiObservable()).subscribe { updateButtonState() })
    }

    /**
     * Only the first field decides whether the button is enabled; the confirmation is checked when
     * the button is tapped, in checkPasswordFields.
     */
    fun updateButtonState() {
        binding.btnRegistration.isEnabled = !binding.etPassword.text.isNullOrEmpty()
    }

    /**
     * Equality is checked first. For example, "abc" and "abd" report the mismatch toast even if
     * "abc" would also fail the security rule. The security rule runs only when the two fields
     * match.
     */
    private fun checkPasswordFields() : Boolean {
        val isEqual = binding.etPassword.text.toString() == binding.etConfirmPassword.text.toString()
        val isSecure = binding.etPassword.isPasswordSecure(binding.etPassword.text.toString())
        return if (isEqual) {
            if (isSecure) {
                true
            } else {
                showToast(R.string.cis_error_pass_not_valid)
                false
            }
        } else {
            showToast(R.string.cis_error_pass_must_be_equals)
            false
        }
    }

    /**
     * Returns null for a null or unlisted reason, and the caller's safe calls then skip the
     * request entirely.
     */
    private fun createRequestByEnterCodeReason(): Single<CISStatusResponse>? {
        return when (reason) {
            // Registration sends the typed text as password.
            EnterCodeReason.REGISTER -> NetworkServiceV2_1.with(requireContext()).api().cisRegisterByPhone(
                CISPhonePassArgsRequest(
                        phone = phoneNumber,
                        password = binding.etPassword.text.toString()
                )
            )
            // Password recovery sends the typed text as newPassword for the same phone.
            EnterCodeReason.RECOVER_PASS -> NetworkServiceV2_1.with(requireContext()).api().cisRecoverPasswordByPhone(
                CISPhonePassArgsRequest(
                        phone = phoneNumber,
                        newPassword = binding.etPassword.text.toString()
                )
            )
            // Login recovery sends the phone-number argument as the token.
            EnterCodeReason.RECOVER_LOGIN -> NetworkServiceV2_1.with(requireContext()).api().cisRecoverPasswordByToken(
                CISTokenPassArgsRequest(
                        token = phoneNumber,
                        newPassword = binding.etPassword.text.toString()
                )
            )
            else -> null
        }
    }

    /**
     * Requires both an enabled button and valid fields. The subscriber's error handler is empty
     * because doOnError has already shown the toast. The subscription is kept only when a request
     * was built.
     */
    fun doCreatePassword() {
        if (binding.btnRegistration.isEnabled && checkPasswordFields()) {
            // Hides the keyboard before the request starts.
            helpers.ActivityHelper.hideKeyboard(requireActivity())

            createRequestByEnterCodeReason()
                ?.compose(RxUtils.ui())
                ?.compose(indicator?.single())
                ?.flatMap { authResponse ->
                    if (authResponse.isSuccess) {
                        // The recover-login path logs in by verification token (the link's token
                        // with the typed password); the other reasons log in by phone with the typed
                        // password and the fixed auth type "BYPHONE".
                        if (reason == EnterCodeReason.RECOVER_LOGIN)
                            // Sends the link token with the typed password.
                            doLoginByToken()
                        else
                            doLogin(phoneNumber, "BYPHONE")
                    } else {
                        // A status that is not successful skips login. The false result then
                        // reaches the subscriber, which calls showError(null) and shows the
                        // internet-failure message.
                        Single.just(false)
                    }
                }?.doOnError { t: Throwable? ->
                    showError(
                        JsonRPCError.getFromThrowable(t)
                    )
                }?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe(
                        {
                            // True from userLoginSuccess moves on to the success step; false falls
                            // back to the generic error toast.
                            if (it)
                                showSuccessRegistrationMessage()
                            else
                                showError(null)
                        },
                        { _: Throwable -> }
                )?.let { disposables.add(it) }
        }
    }

    /**
     * Maps three known codes to fixed strings. Any other code uses the server message. A null
     * error, or one without a message, shows the internet-failure string.
     */
    fun showError(error: JsonRPCError?) {
        val text = when(error?.code) {
            -33701 -> getString(R.string.cis_error_phone_not_found)
            -33703 -> getString(R.string.cis_error_wrong_pass)
            -33704 -> getString(R.string.cis_error_wrong_confirm_code)
            else -> error?.message ?: getString(R.string.internet_fail)
        }
        // Errors are shown as a toast, not a dialog.
        showToast(text)
    }

    /**
     * Registration shows an info dialog. Its first callback opens the main screen with false and
     * its second with true. Recovery flows open it directly with false.
     */
    fun showSuccessRegistrationMessage() {
        if (reason == EnterCodeReason.REGISTER)
            DialogRegistrationInfoMessage().showDialog(requireContext(), {
                openMainActivity(false)
            }, {
                openMainActivity(true)
            })
        else
            openMainActivity(false)
    }

    /**
     * The flag is stored under "FULL_ACCESS". The flags clear the existing task so MainActivity
     * becomes its root, and the back button cannot return to the auth screens.
     */
    private fun openMainActivity(isRegisterLater: Boolean) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("FULL_ACCESS", isRegisterLater)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    fun close() {
        requireActivity().finish()
    }

    /**
     * Inflates with no parent. Binding and indicator must both be set here, because onViewCreated
     * and every request use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_create_password,
            null,
            false,
            null
        )
        indicator = LoadIndicator(requireContext())
        return binding.root
    }

    /**
     * Clears the binding, then disposes every stored subscription, so callbacks still pending do
     * not run after the view is gone.
     */
    override fun onDestroyView() {
        _binding = null
        disposables.forEach { it.dispose() }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? EnterCodeActivity)?.hideActionBar()
        // Registered before the UI setup below, so any later text change updates the button.
        initListeners()

        with(binding) {
            etPassword.requestFieldFocus()
            // Waits DELAY_FOR_SHOW_KEYBOARD (200 ms) after requesting focus before showing the
            // keyboard.
            etPassword.postDelayed({
                binding.etPassword.showKeyboard()
            }, DELAY_FOR_SHOW_KEYBOARD)

            ivBack.setOnClickListener {
                close()
            }

            btnRegistration.setOnClickListener {
                doCreatePassword()
            }

            // Tapping the disabled button explains that the field is required.
            btnRegistration.setOnDisableClickListener {
                showToast(getString(R.string.required_field))
            }

            // Both recovery flows relabel the shared layout and hide the message; registration
            // keeps the layout defaults.
            if (reason == EnterCodeReason.RECOVER_LOGIN || reason == EnterCodeReason.RECOVER_PASS) {
                // Используем toolbar одинаковый для страниц "восстановление логина", "смена пароля" и "регистрация",
                // поэтому на страницах проставляем другой тайтл
                tvToolbarTitle.setText(R.string.change_pass_title)
                btnRegistration.setText(R.string.save)
                etPassword.setHint(R.string.new_pass)
                etConfirmPassword.setHint(R.string.new_pass_again)
                tvMessage.invisible()

                if (reason == EnterCodeReason.RECOVER_LOGIN) {
                    // In the recover-login flow, an already signed-in session skips this screen
                    // and opens MainActivity on a cleared task; otherwise the code check runs.
                    if (OAuthData.create(requireContext()).isSigned) {
                        val intent = Intent(requireActivity(), MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            requireActivity().finish()
                            requireActivity().startActivity(intent)
                    } else
                        doVerifyCode()
                }
            }
        }
    }

    companion object {
        /**
         * Milliseconds.
         */
        private const val DELAY_FOR_SHOW_KEYBOARD = 200L

        /**
         * Returned by getFireBaseScreenName.
         */
        private const val FIREBASE_SCREEN_NAME = "interring_registration_password"

        /**
         * Stores the values under the keys the lazy properties read; a null phone later reads as
         * "" and a null reason disables the request.
         */
        fun newInstance(phoneNumber: String?, reason:EnterCodeReason?) = FragmentCreatePassword().apply {
            arguments = Bundle().apply {
                putString("PHONE_NUMBER_KEY", phoneNumber)
                putSerializable("REASON_KEY", reason)
            }
        }

        /**
         * The bundle must use the same keys, "PHONE_NUMBER_KEY" and "REASON_KEY", for phoneNumber
         * and reason to resolve.
         */
        fun newInstance(bundle: Bundle?) = FragmentCreatePassword().apply {
            arguments = bundle
        }
    }

}
