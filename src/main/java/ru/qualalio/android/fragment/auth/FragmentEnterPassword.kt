/*
 * Second step of signing in with a password. The login, auth type and country come from the
 * arguments set by newInstance, and the login button stays disabled until the password field has
 * text. login asks for a token through getRequestForAuth, then fetchProfileData loads the profile
 * with that token, and userLoginSuccess decides whether the activity ends with RESULT_OK. A
 * failure of either request goes to showError, which picks a text by the JSON-RPC error code. The
 * restore button opens FragmentRestorePassword with the same arguments.
 */
package ru.qualalio.android.fragment.auth

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.data.AuthType
import ru.qualalio.android.databinding.FragmentEnterPasswordBinding
import ru.qualalio.android.extensions.userLoginSuccess
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.jsonrpc.JsonRPCError
import ru.qualalio.android.network.model.request.TokenRequest
import ru.qualalio.android.network.model.response.ProfileDataResponse
import ru.qualalio.android.network.model2.response.CISAuthResponse
import ru.qualalio.android.network.model2.response.Country
import ru.qualalio.android.network.service.NetworkService

private const val FIREBASE_SCREEN_NAME = "interring_password"
private const val LOGIN_KEY = "LOGIN_KEY"
private const val AUTH_TYPE_KEY = "AUTH_TYPE_KEY"
private const val COUNTRY_KEY = "COUNTRY_KEY"

/**
 * Password step of the sign-in for an existing account, by phone or by login; a good password
 * stores the user and closes the sign-in.
 */
class FragmentEnterPassword : BaseAuthFragment() {

    /**
     * Both values are read from the arguments on first use; a missing login becomes empty and a
     * missing auth type counts as a phone sign-in.
     */
    private val login by lazy { requireArguments().getString(LOGIN_KEY) ?: "" }
    private val authType by lazy { requireArguments().getString(AUTH_TYPE_KEY) ?: "BYPHONE" }

    private var _binding: FragmentEnterPasswordBinding? = null
    private val binding get() = _binding!!
    private var indicator: LoadIndicator? = null
    private val compositeDisposable = CompositeDisposable()

    override fun getFireBaseScreenName() = FIREBASE_SCREEN_NAME

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_password, container, false)
        indicator = LoadIndicator(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val country = requireArguments().getParcelable<Country>(COUNTRY_KEY)
        // Only a phone sign-in with a known country shows the country's phoneCodeWithPlus in front
        // of the login; otherwise the login is shown as given.
        val shownLogin = if (authType == "BYPHONE" && country != null) country.phoneCodeWithPlus + login else login
        with(binding) {
            tvDescription.text = getString(R.string.enter_password_description, shownLogin)
            // The button starts disabled because the field starts empty; the watcher below
            // re-enables it after any edit that leaves text.
            btnLogin.isEnabled = false
            etPassword.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) {
                    btnLogin.isEnabled = !s.isNullOrEmpty()
                }
            })
            etPassword.setOnEditorActionListener { v, actionId, event -> onEditorAction(this@FragmentEnterPassword, v, actionId, event) }
            btnLogin.setOnClickListener { loginClick(this@FragmentEnterPassword, it) }
            btnLogin.setOnDisableClickListener { requiredFieldClick(this@FragmentEnterPassword, it) }
            btnRestorePassword.setOnClickListener { restorePasswordClick(this@FragmentEnterPassword, it) }
            etPassword.requestFieldFocus()
        }
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        _binding = null
        super.onDestroyView()
    }

    private fun login() {
        // The keyboard's editor action also calls login, so this check keeps an empty password
        // from being sent that way.
        if (!binding.btnLogin.isEnabled) return
        // The same auth type string picks the token request in getRequestForAuth and the AuthType
        // passed to userLoginSuccess; any value other than "BYLOGIN" counts as phone.
        val outAuthType = if (authType == "BYLOGIN") AuthType.LOGIN else AuthType.PHONE
        // The profile request starts only once the token arrives. An error in either request skips
        // userLoginSuccess and reaches onLoginError.
        compositeDisposable.add(
            getRequestForAuth(login, binding.etPassword.text.toString(), authType)
                .flatMap { fetchProfileData(this, it) }
                .compose(RxUtils.ui())
                .compose(indicator!!.single())
                .subscribe({ profileDataResponse ->
                    if (userLoginSuccess(outAuthType, profileDataResponse)) {
                        // The activity finishes only when userLoginSuccess returns true; otherwise
                        // the screen stays as it is, with no message.
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }
                }, { onLoginError(this, it) })
        )
    }

    private fun showError(error: JsonRPCError?) {
        // Codes -33701 and -33703 get their own texts whatever message came with them. A null
        // error, or one without a message, falls back to the internet_fail text.
        val text = when (error?.code) {
            -33701 -> getString(R.string.cis_error_phone_not_found)
            -33703 -> getString(R.string.cis_error_wrong_pass)
            else -> error?.message ?: getString(R.string.internet_fail)
        }
        showToast(text)
    }

    companion object {

        /**
         * country may be null, and then the description shows the login without a code.
         */
        @JvmStatic
        fun newInstance(login: String, authType: String, country: Country?) = FragmentEnterPassword().apply {
            arguments = bundleOf(LOGIN_KEY to login, AUTH_TYPE_KEY to authType, COUNTRY_KEY to country)
        }

        /**
         * Loads the profile with the token just issued.
         */
        @JvmStatic
        fun fetchProfileData(fragment: FragmentEnterPassword, authResponse: CISAuthResponse): Single<ProfileDataResponse> =
            NetworkService.with(fragment.requireContext()).api().getProfileData(TokenRequest(authResponse.tokenObject.accessToken))

        /**
         * A failed sign-in: a wrong password or any other error of the request.
         */
        @JvmStatic
        fun onLoginError(fragment: FragmentEnterPassword, throwable: Throwable) {
            // When getFromThrowable yields null, showError ends in its generic internet_fail text.
            fragment.showError(JsonRPCError.getFromThrowable(throwable))
        }

        @JvmStatic
        fun loginClick(fragment: FragmentEnterPassword, view: View) {
            fragment.login()
        }

        @JvmStatic
        fun requiredFieldClick(fragment: FragmentEnterPassword, view: View) {
            fragment.showToast(fragment.getString(R.string.required_field))
        }

        /**
         * Passes the same login, auth type and country on, so the restore screen starts from what
         * this step was given.
         */
        @JvmStatic
        fun restorePasswordClick(fragment: FragmentEnterPassword, view: View) {
            (fragment.requireActivity() as BaseActivity).addFragment(
                FragmentRestorePassword.newInstance(
                    fragment.login,
                    fragment.authType,
                    fragment.requireArguments().getParcelable(COUNTRY_KEY)
                )
            )
        }

        @JvmStatic
        fun onEditorAction(fragment: FragmentEnterPassword, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only Done and Go are consumed; returning false leaves other actions to the field's
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                fragment.login()
                return true
            }
            return false
        }
    }
}
