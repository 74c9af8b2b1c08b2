/*
 * Runs the login screen, where the user types a login name or a phone number into a
 * PhoneLoginInputView and submits it. Every text change re-checks the input and enables or
 * disables the auth button. Submitting sends a token request by phone or by login, and
 * handleAuthError turns the server's JSON-RPC error code into the next step: an SMS code that
 * leads into registration, the password screen, or an error alert. Every Rx subscription goes into
 * disposables, and the binding is valid only between onCreateView and onDestroyView.
 */
package ru.qualalio.android.fragment.auth

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.rengwuxian.materialedittext.MaterialEditText
import ru.qualalio.android.CrashHelper
import ru.qualalio.android.R
import ru.qualalio.android.activity.auth.EnterCodeActivity
import ru.qualalio.android.activity.auth.EnterCodeReason
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.data.models.MSGChannel
import ru.qualalio.android.databinding.FragmentLoginBinding
import ru.qualalio.android.dialog.DialogLoginInfoMessage
import ru.qualalio.android.extensions.addCloseItem
import ru.qualalio.android.extensions.initActionBarWithOnlyCloseMenuItem
import ru.qualalio.android.extensions.show
import ru.qualalio.android.extensions.showErrorAlert
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.jsonrpc.JsonRPCError
import ru.qualalio.android.network.model2.request.CISAuthTokenByLoginRequest
import ru.qualalio.android.network.model2.request.CISAuthTokenByPhoneRequest
import ru.qualalio.android.network.model2.request.CISCodeSendRequest
import ru.qualalio.android.network.model2.response.CISAuthResponse
import ru.qualalio.android.network.model2.response.Country
import ru.qualalio.android.network.model2.response.MSGSendResponse
import ru.qualalio.android.network.service.NetworkServiceV2_1
import ru.qualalio.android.view.PhoneLoginInputView
import io.reactivex.disposables.Disposable

class FragmentLogin : BaseFragment() {
    companion object {
        private const val FIREBASE_SCREEN_NAME = "interring_login"
        /**
         * Sent as the password field of both token requests, so these calls are made before the
         * user enters any password.
         */
        private const val DEFAULT_PASSWORD = "default_password"

        @JvmStatic
        fun newInstance(): FragmentLogin = FragmentLogin().also {
            it.arguments = Bundle()
        }
    }

    //region Binding
    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every use must stay within the
     * view's lifetime.
     */
    private val binding get() = _binding!!
    /**
     * Set in onCreateOptionsMenu, and onOptionsItemSelected reads it, so the menu must be created
     * before any item is selected.
     */
    private lateinit var closeMenuItem: MenuItem
    //endregion

    //region Other props
    private val disposables: MutableList<Disposable> = mutableListOf()
    /**
     * Created in onCreateView, and its single() transformer is composed into each request so the
     * loader follows that call.
     */
    private var indicator: LoadIndicator? = null
    //endregion

    //region Overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with no parent and attachToRoot false, and the returned root is attached by the
        // fragment framework.
        _binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_login, null, false, null)
        indicator = LoadIndicator(requireContext())
        return binding.root
    }

    /**
     * Shows the toolbar and re-creates the close item, as onFragmentShowFromBackStack also does,
     * so the action bar is the same on a first show and on a return.
     */
    override fun onFragmentShow(activity: Activity) {
        (activity as BaseActivity).toolbarContainer.show()
        initActionBarWithOnlyCloseMenuItem()
    }

    override fun onFragmentShowFromBackStack(activity: Activity) {
        (activity as BaseActivity).toolbarContainer.show()
        initActionBarWithOnlyCloseMenuItem()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close item triggers back navigation, and every item is still passed on to
        // super.
        if (item == closeMenuItem) {//Close menu item
            requireActivity().onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getFireBaseScreenName(): String? = FIREBASE_SCREEN_NAME

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBarWithOnlyCloseMenuItem()
        initEditText()
        binding.btnRestorePassword.setOnClickListener { restorePassword() }
        binding.btnAuth.setOnClickListener { next() }
        // Runs when the disabled button is tapped; in phone state the hint is about wrong format,
        // otherwise about a required field.
        binding.btnAuth.setOnDisableClickListener {
            if (binding.viewLogin.isPhoneState()) {
                showToast(getString(R.string.wrong_format))
            } else
                showToast(getString(R.string.required_field))
        }
    }

    override fun onDestroyView() {
        _binding = null
        // Disposing the pending requests here stops their handlers from running after the binding
        // has been cleared.
        disposables.forEach { it.dispose() }
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Keeps the created item so onOptionsItemSelected can match it by equality.
        closeMenuItem = menu.addCloseItem(requireContext())
    }
    //endregion

    //region Private functions
    private fun initEditText() {
        binding.viewLogin.findViewById<MaterialEditText>(R.id.etLogin).setHint(R.string.login_or_phone)
        binding.viewLogin.findViewById<MaterialEditText>(R.id.etLogin).imeOptions = EditorInfo.IME_ACTION_DONE
        // Moves the cursor to the end, then submits on DONE; returning false reports the event as
        // not consumed.
        binding.viewLogin.findViewById<MaterialEditText>(R.id.etLogin).setOnEditorActionListener { _, actionId, _ ->
            (binding.viewLogin.findViewById<View>(R.id.etLogin) as MaterialEditText).text?.let {
                binding.viewLogin.findViewById<MaterialEditText>(R.id.etLogin).setSelection(it.length)
            }
            if (actionId == EditorInfo.IME_ACTION_DONE)
                next()
            false
        }
        // Keep the cursor at the end of the entered text when focus changes
        binding.viewLogin.findViewById<MaterialEditText>(R.id.etLogin).setOnFocusChangeListener { _, _ ->
            (binding.viewLogin.findViewById<View>(R.id.etLogin) as MaterialEditText).text?.let {
                binding.viewLogin.findViewById<MaterialEditText>(R.id.etLogin).setSelection(it.length)
            }
        }
        binding.viewLogin.setCallback(object : PhoneLoginInputView.PhoneLoginInputCallback {
            override fun onStateChanged(newState: PhoneLoginInputView.State) {
            }

            // Opens the country chooser: a chosen Country updates the input's prefix, and the
            // second callback closes the chooser through its own activity.
            override fun onPrefixButtonClicked() {
                val f = FragmentChoosePhoneCode()
                f.setCallback({ country: Country ->
                    binding.viewLogin.updateCountry(country)
                }) { (f.requireActivity() as BaseActivity).back() }
                (requireActivity() as BaseActivity).addFragment(f)
            }

            override fun onInfoButtonClicked() {
                DialogLoginInfoMessage().showDialog(requireContext())
            }
        })
        binding.viewLogin.findViewById<MaterialEditText>(R.id.etLogin).requestFocus()
        // Each text emission re-runs isValid, so the button state always follows the latest input,
        // and both next() and the disabled-click hint depend on it.
        disposables.add(binding.viewLogin.onTextChangedSubject.subscribe {
            binding.btnAuth.isEnabled = binding.viewLogin.isValid()
        })
    }

    /**
     * Does nothing while the button is disabled, so IME DONE on invalid input sends nothing;
     * isEnteringNumber picks the phone or login request.
     */
    fun next() {
        if (binding.btnAuth.isEnabled) {
            val value = binding.viewLogin.value
            if (binding.viewLogin.isEnteringNumber()) {
                doAuthByPhone(value)
            } else {
                doAuthByLogin(value)
            }
        }
    }
    //endregion

    //region Event handlers
    private fun restorePassword() {
        (requireActivity() as? BaseActivity)?.addFragment(FragmentRestorePassword.newInstance())
    }
    //endregion

    //region Api
    private fun doAuthByLogin(login: String) {
        // The request goes through RxUtils.ui() and then the load indicator; success goes to
        // handleAuthResponse and failure to handleAuthError with isByPhone false.
        val d = NetworkServiceV2_1.with(requireContext()).api().cisAuthTokenByLogin(CISAuthTokenByLoginRequest(login, DEFAULT_PASSWORD)).compose(RxUtils.ui()).compose(indicator?.single())
        disposables.add(d.subscribe(::handleAuthResponse, { handleAuthError(it, login, false) }))
    }

    private fun doAuthByPhone(phone: String) {
        // Same chain as the login request, but failures reach handleAuthError with isByPhone true,
        // which lets -33701 lead to an SMS code.
        val d = NetworkServiceV2_1.with(requireContext()).api().cisAuthTokenByPhone(CISAuthTokenByPhoneRequest(phone, DEFAULT_PASSWORD)).compose(RxUtils.ui()).compose(indicator?.single())
        disposables.add(d.subscribe(::handleAuthResponse, { handleAuthError(it, phone, true) }))
    }

    fun handleAuthResponse(authResponse: CISAuthResponse?) {}


    /**
     * For example, -33701 after a phone attempt requests an SMS code, while after a login attempt
     * it shows a toast. -33703 opens FragmentEnterPassword with the identifier, "BYPHONE" or
     * "BYLOGIN", and the chosen country. Any other code, or a failure that yields no JsonRPCError,
     * is recorded and shown with the server message or the internet_fail text.
     */
    private fun handleAuthError(throwable: Throwable, phone: String, isByPhone: Boolean) {
        val jsonRPCError = JsonRPCError.getFromThrowable(throwable)
        when (jsonRPCError?.code) {
            -33701 -> {
                if (isByPhone) {
                    doRequestSmsCode(phone)
                } else
                    showToast(getString(R.string.cis_error_login_not_found))
            }
            -33703 -> {
                (requireActivity() as? BaseActivity)?.addFragment(FragmentEnterPassword.newInstance(phone, if (isByPhone) "BYPHONE" else "BYLOGIN", binding.viewLogin.country))
            }
            else -> {
                CrashHelper.recordException(throwable)
                requireContext().showErrorAlert(message = jsonRPCError?.message ?: getString(R.string.internet_fail))
            }
        }
    }

    private fun doRequestSmsCode(phoneNumber: String) {
        // Asks for a code for the CISRegistration event over the sms channel, passing null as the
        // second argument and the number as typed.
        val requestSmsCode = NetworkServiceV2_1.with(requireContext()).api().cisSendSMSCode(CISCodeSendRequest(APIEvents("CISRegistration"), null, phoneNumber, MSGChannel("sms"))).compose(RxUtils.ui()).compose(indicator?.single())
        disposables.add(requestSmsCode.subscribe({ handleRequestSmsCodeResponse(it, phoneNumber) }, ::handleRequestSmsCodeError))
    }

    private fun handleRequestSmsCodeResponse(msgSendResponse: MSGSendResponse, phoneNumber: String) {
        // Only the phone number is carried forward, and the code screen is opened with the
        // REGISTER reason.
        EnterCodeActivity.startActivity(requireActivity(), phoneNumber, EnterCodeReason.REGISTER)
    }

    private fun handleRequestSmsCodeError(throwable: Throwable) {
        val jsonRPCError = JsonRPCError.getFromThrowable(throwable)
        // Unlike handleAuthError, this path shows the alert without recording the exception
        // through CrashHelper.
        requireContext().showErrorAlert(message = jsonRPCError?.message ?: getString(R.string.internet_fail))
    }
    //endregion
}
