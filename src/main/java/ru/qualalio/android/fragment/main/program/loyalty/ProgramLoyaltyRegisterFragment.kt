/*
 * Registers a phone number in a loyalty program through a two-step server exchange. The phone
 * either comes from the arguments, shown locked and marked NOT_REGISTERED, or is typed through a
 * mask that sets FILLED or EMPTY. The next button calls registerInLoyalty, which calls mnzRegister
 * and shows the SMS dialog. The SMSCodeEnter callbacks then lead to mnzClientCreate and
 * onClientCreated, which notifies the activity and opens the success screen. The shared fields
 * phone and phoneState drive the explain text, the auth link and whether the next button is
 * enabled; a -34103 error switches the state to REGISTERED and offers a logout-and-authenticate
 * link.
 */
package ru.qualalio.android.fragment.main.program.loyalty

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.activity.auth.AuthActivity
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.controller.LogoutController
import ru.qualalio.android.databinding.FragmentProgramLoyaltyRegisterBinding
import ru.qualalio.android.dialog.DialogInfoMessage
import ru.qualalio.android.dialog.DialogInputSMSCode
import ru.qualalio.android.dialog.DialogLogout
import ru.qualalio.android.network.model2.response.DataResponse
import ru.qualalio.android.extensions.withClickableSpan
import ru.qualalio.android.fragment.main.FragmentAdditional
import ru.qualalio.android.helper.Constants
import ru.qualalio.android.helper.DialogServerLoadError
import ru.qualalio.android.helper.EditTextPhoneMask
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.PhoneHelper
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.helper.StausBarHelper
import ru.qualalio.android.listeners.LoyaltyFragmentInterface
import ru.qualalio.android.listeners.SMSCodeEnter
import ru.qualalio.android.network.QualalioApi2
import ru.qualalio.android.network.jsonrpc.JsonRPCError
import ru.qualalio.android.network.model2.request.MNZBonusPhoneRequest
import ru.qualalio.android.network.model2.request.MNZClientCreateRequest
import ru.qualalio.android.network.service.NetworkServiceV2_1

class ProgramLoyaltyRegisterFragment : BaseFragment(), SMSCodeEnter {

    /**
     * Lazy because requireContext only works once the fragment is attached, so the first request
     * must come after that.
     */
    private val qualalioApi2: QualalioApi2 by lazy {
        NetworkServiceV2_1.with(requireContext()).api()
    }
    private lateinit var binding: FragmentProgramLoyaltyRegisterBinding
    /**
     * Holds only the most recent request's subscription; each request overwrites it, and
     * onDestroyView disposes it.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null
    private var phoneState: PhoneState = PhoneState.EMPTY
    private lateinit var loadIndicator: LoadIndicator
    /**
     * Holds the digits sent to the server; a typed "9991234567" is stored as "79991234567". The
     * next button is enabled only in states where this has been set, which the phone!! calls rely
     * on.
     */
    private var phone: String? = null
    /**
     * Created with an empty callback; each show call passes its own retry lambda instead.
     */
    private val dialogServerLoadError: DialogServerLoadError by lazy {
        DialogServerLoadError.create(requireContext(), fireBaseScreenName, { })
    }
    /**
     * Built once on first use, so registerInLoyalty sets the message again before each show,
     * because the phone may have changed since then.
     */
    private val dialogInputSMSCode: DialogInputSMSCode by lazy {
        DialogInputSMSCode.newInstance(
            dialogSmsInputMessage, R.drawable.zzz_arrow_left_red
        )
    }

    /**
     * Assigned in onCreate by casting the activity, so the host activity must implement
     * LoyaltyFragmentInterface or the cast throws.
     */
    private var loyaltyFragmentInterface: LoyaltyFragmentInterface? = null

    companion object {
        @JvmStatic
        fun newInstance(phone: String?) = ProgramLoyaltyRegisterFragment().apply {
            arguments = bundleOf(Pair("PHONE", phone))
        }

        /**
         * The logout dialog's positive answer (as in loginToAnotherProfile).
         */
        @JvmStatic
        fun onLogoutConfirmed(fragment: ProgramLoyaltyRegisterFragment) = fragment.makeLogout()

        /**
         * A created client: mnzClientCreate's success.
         */
        @JvmStatic
        fun onClientCreated(fragment: ProgramLoyaltyRegisterFragment, response: DataResponse<*>) {
            // Notifies the activity first, dismisses the SMS dialog only if it is attached, then
            // replaces the screen with the success fragment.
            fragment.loyaltyFragmentInterface?.onLoyaltyRegisterSuccess()
            fragment.dialogInputSMSCode.takeIf { it.isAdded }?.dismiss()
            fragment.openLoyaltySuccessFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            phone = it.getString("PHONE")
        }
        loadIndicator = LoadIndicator(context)
        loyaltyFragmentInterface = activity as LoyaltyFragmentInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_program_loyalty_register,
            container,
            false
        )
        // Pads the top by the status bar height and the bottom by the bottom bar dimension, so the
        // content sits between the two bars.
        binding.root.setPadding(
            0,
            StausBarHelper.getStatusBarHeight(activity),
            0,
            requireActivity().resources.getDimension(R.dimen.main_bottom_bar_height).toInt()
        )
        binding.backButtonIv.setOnClickListener { activity?.onBackPressed() }
        initInputPhone()
        binding.nextButton.setOnClickListener { registerInLoyalty() }
        // Any checkbox toggle re-evaluates the next button against the current phoneState.
        binding.acceptRulesCb.setOnCheckedChangeListener { _, _ -> changeEnableNextBtn() }
        binding.rulesText.movementMethod = LinkMovementMethod.getInstance()
        // Re-parses the layout's rules text as HTML, so its links become spans that the movement
        // method set above makes clickable.
        binding.rulesText.text = HtmlCompat.fromHtml(
            binding.rulesText.text.toString(),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.suggestionAuthText.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    fun changeEnableNextBtn() {
        // The button needs both conditions; for example, a checked box while the state is
        // REGISTERED or EMPTY still leaves it disabled.
        binding.nextButton.isEnabled = binding.acceptRulesCb.isChecked
                && listOf(PhoneState.FILLED, PhoneState.NOT_REGISTERED)
            .contains(phoneState)
    }

    private fun changeExplainText() {
        binding.phoneExplain.setText(
            when (phoneState) {
                PhoneState.FILLED, PhoneState.EMPTY -> R.string.after_confirm_can_login_by_phone
                PhoneState.NOT_REGISTERED -> R.string.loyalty_program_with_another_phone_number
                PhoneState.REGISTERED -> R.string.phone_register_in_lk
            }
        )
        // The logout link appears only for REGISTERED; every other state clears it.
        binding.suggestionAuthText.text =
            if (phoneState == PhoneState.REGISTERED) suggestionAuthText else null
    }

    /**
     * The callback runs only after the server reports the code was sent; requestCode passes one to
     * resend the code from the dialog.
     */
    fun registerInLoyalty(callback: (() -> Unit)? = null) {
        disposable = qualalioApi2.mnzRegister(MNZBonusPhoneRequest(phone!!))
            .map { it.data?.alias }
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .doOnSuccess { alias ->
                if (alias == Constants.MSG_ALIAS_SENT) {
                    // Skips show when the dialog is already visible, so a resend from inside it
                    // does not open a second copy.
                    dialogInputSMSCode.takeIf { !it.isVisible }?.let {
                        it.setMessage(dialogSmsInputMessage)
                        it.show(childFragmentManager, null)
                    }
                    callback?.invoke()
                } else {
                    // Any other alias counts as a failure; the retry repeats the call with the
                    // same callback.
                    dialogServerLoadError.show {
                        registerInLoyalty(callback)
                    }
                }
            }
            .doOnError { throwable ->
                // the phone is already registered in the loyalty program
                if (JsonRPCError.getFromThrowable(throwable)?.code == -34103) {
                    // REGISTERED disables the next button and switches the texts to the
                    // authenticate suggestion.
                    phoneState = PhoneState.REGISTERED
                    changeExplainText()
                    changeEnableNextBtn()
                } else {
                    dialogServerLoadError.show(throwable) {
                        registerInLoyalty(callback)
                    }
                }
            }
            .subscribe()
    }

    private fun initInputPhone() {
        val inputPhone = binding.inputPhone

        if (phone.isNullOrEmpty()) {
            val phoneMask = EditTextPhoneMask().apply { unMaskPrefix = "^[78]" }
            inputPhone.addTextChangedListener(
                phoneMask.insert(
                    inputPhone,
                    listOf("+7 (###) ###-##-##")
                ) {
                    // A null result from the mask sets phone to null; otherwise "7" is put in
                    // front of the reported digits.
                    phone = it?.let { digits -> "7$digits" }
                    // An empty or null input returns to EMPTY, which disables the next button.
                    phoneState = if (it?.isNotEmpty() == true) PhoneState.FILLED else PhoneState.EMPTY
                    changeEnableNextBtn()
                    changeExplainText()
                }
            )
        } else {
            // A phone passed in arguments skips the mask entirely.
            setPhoneEntered(inputPhone)
        }
    }

    private fun setPhoneEntered(text: EditText) {
        text.setText(PhoneHelper.formatPhone(phone))
        text.isEnabled = false
        // Setting this enables the next button as soon as the rules box is checked.
        phoneState = PhoneState.NOT_REGISTERED
        changeExplainText()
        changeEnableNextBtn()
    }

    private val dialogSmsInputMessage: String
        get() {
            // Recomputed on each access; if the partly hidden phone comes back empty, the generic
            // prompt below is used.
            val name = PhoneHelper.getPartHiddenPhone(phone)
                .takeIf { it.isNotEmpty() }
                ?.let { getString(R.string.enter_code_sms_appeal_pecov, it) }
            return name ?: getString(R.string.enter_sms_code)
        }

    override fun onDestroyView() {
        // Disposes before super, so a pending response cannot touch the binding after the view is
        // gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    private val suggestionAuthText: SpannableString
        get() {
            val str = getString(R.string.auth_by_phone_for_register_loyalty)
            // The "authenticate" substring leads to the logout dialog. The last character is
            // replaced by an info icon and also made clickable to show the contact dialog with the
            // phone. This needs a non-empty string, since lastIndex is -1 otherwise.
            return SpannableString(str).apply {
                withClickableSpan(getString(R.string.authenticate)) {
                    loginToAnotherProfile()
                }
                setSpan(
                    ImageSpan(requireContext(), R.drawable.ic_info_grey_16dp),
                    str.lastIndex,
                    str.lastIndex + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                withClickableSpan(str.lastIndex, str.lastIndex + 1) {
                    DialogInfoMessage().showDialog(
                        requireContext(),
                        requireContext().getString(R.string.contact_us_phone_not_your, phone),
                        requireContext().getString(R.string.ok)
                    )
                }
            }
        }

    private fun loginToAnotherProfile() {
        DialogLogout.show(requireContext()) {
            makeLogout()
        }
    }

    /**
     * Shows the indicator for the whole logout and hides it on both outcomes; on error a toast
     * reports the throwable.
     */
    private fun makeLogout() {
        loadIndicator.show()
        LogoutController.logout(
            requireContext(),
            false,
            object : LogoutController.Listener {
                override fun onError(throwable: Throwable) {
                    loadIndicator.hide()
                    showToast(throwable)
                }

                override fun onSuccess() {
                    loadIndicator.hide()
                    activity?.let {
                        // Starts auth and puts FragmentAdditional in the second slot; this needs a
                        // BaseActivity host.
                        AuthActivity.startActivityForResult(it)
                        (activity as BaseActivity).setSecondFragment(FragmentAdditional.newInstance())
                    }
                }
            })
    }

    /**
     * Also passed to the error dialog when it is created.
     */
    override fun getFireBaseScreenName(): String = "program_loyalty_registration"

    override fun onSmsCodeEntered(code: String) {
        mnzClientCreate(code)
    }

    /**
     * Resends the code; the dialog's callback runs only once the server confirms sending.
     */
    override fun requestCode(unit: () -> Unit) {
        registerInLoyalty(unit)
    }

    private fun mnzClientCreate(code: String) {
        // A -33704 error only shows a toast and leaves the dialog open for another code. Other
        // errors offer a retry with the same code, and success goes to onClientCreated.
        disposable = qualalioApi2.mnzClientCreate(MNZClientCreateRequest(phone!!, code))
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .doOnSuccess { onClientCreated(this, it) }
            .doOnError { throwable ->
                // wrong SMS code
                if (JsonRPCError.getFromThrowable(throwable)?.code == -33704) {
                    showToast(R.string.req_code_incorrect_code)
                } else {
                    dialogServerLoadError.show(throwable) {
                        mnzClientCreate(code)
                    }
                }
            }
            .subscribe()
    }

    private fun openLoyaltySuccessFragment() {
        (activity as BaseActivity).setFragmentAfter(
            FragmentAdditional::class.java,
            ProgramLoyaltySuccessFragment()
        )
    }

    /**
     * FILLED and NOT_REGISTERED allow submitting; EMPTY and REGISTERED do not.
     */
    enum class PhoneState {
        EMPTY,
        FILLED,
        NOT_REGISTERED,
        REGISTERED
    }
}
