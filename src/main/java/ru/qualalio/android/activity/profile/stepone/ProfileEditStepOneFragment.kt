/*
 * Runs the first step of the profile edit screen: it forwards input from the name, birth date,
 * sex, email and office fields to ProfileEditStepOneViewModel and redraws the whole screen from
 * each state the view model emits. onCreateView wires every listener and subscribes to state and
 * navigation, and then onViewCreated restores the saved draft before calling fetchCIS. Navigation
 * events either save the draft and switch to step two, delete the draft and go back, or show a
 * toast, and each handled event is acknowledged with onNavigationCompleted. Office choices come
 * back through onActivityResult, told apart by two request codes. The companion repeats several of
 * the onCreateView handlers as static functions.
 */
package ru.qualalio.android.activity.profile.stepone

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment
import ru.qualalio.android.App
import ru.qualalio.android.R
import ru.qualalio.android.activity.SelectDepartmentOnMapActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.activity.profile.EditProfileActivity
import ru.qualalio.android.activity.profile.ProfileEditNavigation
import ru.qualalio.android.activity.profile.deleteEditProfileState
import ru.qualalio.android.activity.profile.loadEditProfileState
import ru.qualalio.android.activity.profile.steptwo.ProfileEditStepTwoFragment
import ru.qualalio.android.activity.profile.updateEditProfileState
import ru.qualalio.android.database.service.DatabaseService
import ru.qualalio.android.databinding.DialogEmailEditAlertBinding
import ru.qualalio.android.databinding.FragmentProfileEditStepOneBinding
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.observe
import ru.qualalio.android.extensions.show
import ru.qualalio.android.extensions.showInfoDialog
import ru.qualalio.android.extensions.updateText
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.sweet.SweetTextWatcher
import ru.qualalio.android.network.model2.response.Department
import ru.qualalio.android.network.service.NetworkServiceV2_1
import ru.qualalio.android.helper.Validator

internal class ProfileEditStepOneFragment: BaseFragment() {

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentProfileEditStepOneBinding? = null
    /**
     * Throws NullPointerException if read outside that window, for example from a callback that
     * fires after the view is destroyed.
     */
    private val binding get() = _binding!!


    /**
     * Built on first access by the lazy factory below, which first happens while onCreateView
     * wires listeners and observers.
     */
    internal val viewModel: ProfileEditStepOneViewModel by viewModels { viewModelFactory }


    /**
     * Lazy because requireContext and requireActivity throw until the fragment is attached; the
     * factory gets the network API, the database API and a load indicator bound to the host
     * activity.
     */
    private val viewModelFactory by lazy {
        ViewModelFactory(
            NetworkServiceV2_1.with(requireContext()).api(),
            DatabaseService.with(requireContext()).api(),
            LoadIndicator(requireActivity()),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentProfileEditStepOneBinding.inflate(inflater, container, false).also { viewBinding ->
            _binding = viewBinding

            // Views for actions
            viewBinding.closeButton.setOnClickListener { viewModel.onCloseClicked() }
            // Each change sends the field's whole current text as a String, not just the edited
            // part.
            viewBinding.lastNameEdit.addTextChangedListener(getTextWatcher { viewModel.onLastNameChanged(it) })
            viewBinding.nameEdit.addTextChangedListener(getTextWatcher { viewModel.onNameChanged(it) })
            viewBinding.middleNameEdit.addTextChangedListener(getTextWatcher { viewModel.onMiddleNameChanged(it) })
            viewBinding.emailEdit.addTextChangedListener(getTextWatcher { viewModel.onEmailChanged(it) })
            viewBinding.emailEdit.setOnClickListener { smoothScrollToEmailEdit() }
            // Losing focus lets the view model react to the finished email, and gaining focus
            // scrolls the field and the continue button into view.
            viewBinding.emailEdit.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    viewModel.onEmailLostFocus()
                } else {
                    smoothScrollToEmailEdit()
                }
            }

            // Assigning filters replaces any filters already on these three fields, such as ones
            // set in the layout.
            listOf(viewBinding.lastNameEdit, viewBinding.nameEdit, viewBinding.middleNameEdit).forEach { editText ->
                editText.filters = arrayOf(getNameValidationFilter {
                    requireActivity().showInfoDialog(R.string.edit_profile_name_validation_error)
                })
            }

            viewBinding.middleNameCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onMiddleCheckBoxChanged(isChecked)
            }

            // These four images share the info dialog with its default OK action, which opens the
            // email change link.
            listOf(
                viewBinding.lastNameEditInfoImage,
                viewBinding.nameEditInfoImage,
                viewBinding.middleNameEditInfoImage,
                viewBinding.birthDateEditInfoImage,
            ).forEach { it.setOnClickListener { showEDIEditInfoDialog() } }

            viewBinding.maleSexCheckBox.setOnCheckedChangeListener { _, checked ->
                viewModel.onMaleCheckBoxChanged(checked)
            }

            viewBinding.femaleSexCheckBox.setOnCheckedChangeListener { _, checked ->
                viewModel.onFemaleCheckBoxChanged(checked)
            }

            // A new picker is built on each tap; the chosen date goes to the view model as day,
            // month, year, in the order the picker reports them.
            viewBinding.birthDateText.setOnClickListener {
                val picker = CalendarDatePickerDialogFragment()
                picker.setCancelText(getString(R.string.cancellation))
                picker.setDoneText(getString(R.string.ok))
                picker.setThemeCustom(R.style.BetterPickersRadialTimePickerDialog_Light)
                picker.setOnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    viewModel.onBirthDateChanged(dayOfMonth, monthOfYear, year)
                }
                picker.show(parentFragmentManager, null)
            }
            viewBinding.birthDateInfoImage.setOnClickListener {
                requireActivity().showInfoDialog(R.string.edit_profile_birth_date_info)
            }
            // Uses the same dialog as the name info images, but OK unlocks email editing in the
            // view model and focuses the field instead of opening the link.
            viewBinding.emailEditInfoImage.setOnClickListener {
                showEDIEditInfoDialog {
                    viewModel.onEmailEditClicked()
                    viewBinding.emailEdit.requestFocus()
                }
            }
            viewBinding.sexInfoImage.setOnClickListener {
                requireActivity().showInfoDialog(R.string.edit_profile_sex_info)
            }

            // The two request codes let onActivityResult tell which office field a chosen
            // department belongs to.
            viewBinding.sendOfficeEdit.setOnClickListener {
                SelectDepartmentOnMapActivity.startActivityForResult(this, REQUEST_SEND_DEPART_CODE)
            }
            viewBinding.recvOfficeEdit.setOnClickListener {
                SelectDepartmentOnMapActivity.startActivityForResult(this, REQUEST_RECV_DEPART_CODE)
            }
            listOf(
                viewBinding.convenientPostOfficesInfoImage,
                viewBinding.sendOfficeInfoImage,
                viewBinding.recvOfficeInfoImage,
            ).forEach {
                    it.setOnClickListener {
                        requireActivity().showInfoDialog(R.string.edit_profile_convenient_office_info)
                    }
                }

            viewBinding.confirmButton.setOnClickListener {
                viewModel.onConfirmEmailClicked()
            }

            viewBinding.continueButton.setOnClickListener {
                viewModel.onContinueButtonClicked()
            }

            // Both buttons trigger the same view model action; render shows nextStepButton only
            // when step two is available.
            viewBinding.nextStepButton.setOnClickListener {
                viewModel.onContinueButtonClicked()
            }

            // Observables
            observe(viewModel.state) { render(it) }
            observe(viewModel.navigation, ::navigation)
        }.root

    /**
     * Clears the binding so the destroyed view hierarchy is not kept alive by the fragment.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The saved draft is restored before fetchCIS starts, so the fetch begins from the
        // restored state.
        viewModel.restoreState(requireContext().loadEditProfileState())
        viewModel.fetchCIS()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when there is no result intent or it has no DEPARTMENT_ARG extra;
        // resultCode is not checked, so any result carrying the extra counts.
        val department = data?.getSerializableExtra("DEPARTMENT_ARG") as Department? ?: return

        // Request codes other than the two office codes are ignored.
        when (requestCode) {
            REQUEST_SEND_DEPART_CODE -> viewModel.onConvenientSendOfficeChanged(department)
            REQUEST_RECV_DEPART_CODE -> viewModel.onConvenientRecvOfficeChanged(department)
        }
    }

    /**
     * Sets every bound view from the state on each emission, so the screen depends only on the
     * latest state.
     */
    private fun render(state: ProfileEditStepOneState) {
        val binding = binding
        if (state.isMiddleNameVisible) binding.middleNameEdit.show() else binding.middleNameEdit.hide()
        if (state.birthDateErrorVisible) binding.birthDateEditErrorInfo.show() else binding.birthDateEditErrorInfo.hide()
        if (state.isNameFieldsInfoVisible) binding.gEDIInfoImage.show() else binding.gEDIInfoImage.hide()
        if (state.isMiddleNameInfoVisible) binding.middleNameEditInfoImage.show() else binding.middleNameEditInfoImage.hide()
        if (state.emailInfoButtonVisible) binding.emailEditInfoImage.show() else binding.emailEditInfoImage.hide()
        if (state.isStep2Available) binding.nextStepButton.show() else binding.nextStepButton.hide()
        if (state.emailConfirmButtonVisible) binding.confirmButton.show() else binding.confirmButton.hide()
        if (state.emailErrorVisible) binding.emailEditError.show() else binding.emailEditError.hide()

        // Setting isChecked from code fires the checkbox listeners when the value changes, so the
        // view model also gets change callbacks for values it emitted itself.
        binding.maleSexCheckBox.isChecked = state.maleSex
        binding.femaleSexCheckBox.isChecked = state.femaleSex
        // A null middleNameCheck shows as unchecked.
        binding.middleNameCheckBox.isChecked = state.middleNameCheck ?: false
        binding.emailEdit.isEnabled = state.isEmailEnabled
        binding.continueButton.isEnabled = state.mainButtonEnabled
        binding.nextStepButton.isEnabled = state.mainButtonEnabled

        // All five name and birth date controls are enabled or disabled together from one flag.
        listOf(
            binding.lastNameEdit,
            binding.nameEdit,
            binding.middleNameEdit,
            binding.middleNameCheckBox,
            binding.birthDateText,
        ).forEach { it.isEnabled = state.isNameFieldsEnabled }

        binding.lastNameEdit.updateText(state.lastName)
        binding.nameEdit.updateText(state.name)
        binding.middleNameEdit.updateText(state.middleName)
        binding.emailEdit.updateText(state.email)

        // The error text is only replaced when emailErrorValue is non-empty; an empty value leaves
        // the previous text in place.
        state.emailErrorValue
            .takeIf { it.isNotEmpty() }
            ?.let { value ->
                binding.emailEditError.text = resources.getString(R.string.email_error_title, value)
            }

        binding.birthDateText.text = state.birthDate

        // The when covers all three StepOneNextButtonState values, so it needs no else branch.
        binding.continueButton.text = requireContext().getString(
            when (state.nextButtonState) {
                StepOneNextButtonState.Continue -> R.string.continueText
                StepOneNextButtonState.Save -> R.string.save
                StepOneNextButtonState.Close -> R.string.close
            },
        )

        binding.sendOfficeEdit.updateText(state.convenientSendOfficeTitle)
        binding.recvOfficeEdit.updateText(state.convenientRecvOfficeTitle)
    }

    /**
     * A null event returns before onNavigationCompleted; each non-null event is acknowledged after
     * it is handled.
     */
    private fun navigation(navigation: ProfileEditNavigation?) {
        when (navigation) {
            is ProfileEditNavigation.MoveToStepTwo -> navigateToStepTwo()
            is ProfileEditNavigation.MoveBack -> requireActivity().run {
                    // The saved draft is deleted before leaving, so it is not loaded back into a
                    // later session.
                    this.deleteEditProfileState()
                    onBackPressed()
                }
            is ProfileEditNavigation.ShowToast -> showToast(navigation)
            null -> return
        }

        viewModel.onNavigationCompleted()
    }

    private fun navigateToStepTwo() {
        // Saves the current state so it can be loaded later; the !! throws if no state has been
        // emitted, and the cast throws if the host is not EditProfileActivity.
        requireContext().updateEditProfileState(viewModel.state.value!!)
        (requireActivity() as EditProfileActivity).startTransition(ProfileEditStepTwoFragment.newInstance())
    }


    private fun showToast(toast: ProfileEditNavigation.ShowToast) {
        App.toast(FIREBASE_SCREEN_NAME, toast.message)
    }

    override fun getFireBaseScreenName() = FIREBASE_SCREEN_NAME

    /**
     * Only onTextChanged is overridden, so the handler gets the full text after every change.
     */
    private fun getTextWatcher(handler: (String) -> Unit) =
        object : SweetTextWatcher() {
            override fun onTextChanged(s: CharSequence, ignore: Int, ignore2: Int, ignore3: Int) {
                handler(s.toString())
            }
        }

    /**
     * Returning "" drops the inserted text and null keeps it as typed; only the inserted range
     * source[start, end) is checked, so pasting "Anna" checks all four characters at once and
     * drops them all if Validator rejects the chunk.
     */
    private fun getNameValidationFilter(wrongCharAction: () -> Unit) =
        InputFilter { source, start, end, ignore, ignore2, ignore3 ->
            if (!Validator.isValidName(source.subSequence(start, end).toString())) {
                wrongCharAction()
                ""
            } else {
                null
            }
        }

    /**
     * By default OK opens the email change link string in a VIEW intent.
     */
    private fun showEDIEditInfoDialog(withOkAction: () -> Unit = {
        requireActivity().startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.edit_profile_email_change_link))
            )
        )
    }) {
        val binding = DialogEmailEditAlertBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setView(binding.root)
        }.create()

        // The dialog is dismissed before withOkAction runs, so the action, such as requesting
        // focus, happens with the dialog gone.
        binding.okTextView.setOnClickListener {
            dialog.dismiss()
            withOkAction()
        }

        binding.cancelTextView.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * binding is copied to a local so the delayed block uses the views that existed when it was
     * scheduled.
     */
    private fun smoothScrollToEmailEdit() {
        val binding = binding
        binding.emailEdit.postDelayed({
            // bottom and top are parent-relative; for example, emailEdit.bottom 900 and
            // continueButton.top 850 give 50, and a positive value means the field's bottom lies
            // below the button's top.
            val diffTextFieldToContinueButton = binding.emailEdit.bottom - binding.continueButton.top

            if (diffTextFieldToContinueButton > 0) {
                // The rectangle is in emailEdit's own coordinates; with a 120 px field, a 50 px
                // difference and a 100 px button it is 270 px tall, reaching down past the button.
                val rect = Rect(
                    0,
                    0,
                    binding.emailEdit.width,
                    binding.emailEdit.height + diffTextFieldToContinueButton + binding.continueButton.height
                )
                // Asks the parent views to scroll without animation until the rectangle is
                // visible.
                binding.emailEdit.requestRectangleOnScreen(rect, false)
            }
        }, EMAIL_EDIT_SMOOTH_SCROLL_DELAY)
    }

    companion object {
        fun newInstance() = ProfileEditStepOneFragment()

        /**
         * Delay in milliseconds before the scroll check runs.
         */
        private const val EMAIL_EDIT_SMOOTH_SCROLL_DELAY = 500L

        private const val FIREBASE_SCREEN_NAME = "profile_edit_step_one"
        /**
         * The two codes only need to differ from each other and from any other request codes the
         * fragment uses.
         */
        const val REQUEST_SEND_DEPART_CODE = 555
        const val REQUEST_RECV_DEPART_CODE = 666

        /**
         * The email info image's click (as in onCreateView), for the shared click listener.
         */
        @JvmStatic
        fun onEmailEditInfoClicked(fragment: ProfileEditStepOneFragment, viewBinding: FragmentProfileEditStepOneBinding, view: View) {
            // Same behaviour as the email info listener in onCreateView: OK unlocks email editing
            // and focuses the field.
            fragment.showEDIEditInfoDialog {
                fragment.viewModel.onEmailEditClicked()
                viewBinding.emailEdit.requestFocus()
            }
        }

        /**
         * The OK button of the email edit info dialog (as in showEDIEditInfoDialog).
         */
        @JvmStatic
        fun onFeedbackErrorDialogClick(dialog: AlertDialog, withOkAction: () -> Unit, view: View) {
            // Same order as the dialog's own OK handler: dismiss first, then run the action.
            dialog.dismiss()
            withOkAction()
        }

        /**
         * The cancel button of the email edit info dialog.
         */
        @JvmStatic
        fun onErrorDialogClick(dialog: AlertDialog, view: View) {
            // Only dismisses the dialog; nothing is sent to the view model.
            dialog.dismiss()
        }

        /**
         * The sex info image's click (as in onCreateView).
         */
        @JvmStatic
        fun onSexInfoClick(fragment: ProfileEditStepOneFragment, view: View) {
            // Shows the same sex info text as the listener on sexInfoImage.
            fragment.requireActivity().showInfoDialog(R.string.edit_profile_sex_info)
        }

        /**
         * More clicks and checks of onCreateView, for the shared listeners.
         */
        @JvmStatic
        fun onCloseButtonClicked(fragment: ProfileEditStepOneFragment, view: View) = fragment.viewModel.onCloseClicked()

        /**
         * Scrolls only after the delay set by EMAIL_EDIT_SMOOTH_SCROLL_DELAY.
         */
        @JvmStatic
        fun onScrollToEmailClicked(fragment: ProfileEditStepOneFragment, view: View) = fragment.smoothScrollToEmailEdit()

        /**
         * The CompoundButton is ignored; only the checked flag reaches the view model.
         */
        @JvmStatic
        fun onFemaleCheckedChanged(fragment: ProfileEditStepOneFragment, button: CompoundButton, checked: Boolean) =
            fragment.viewModel.onFemaleCheckBoxChanged(checked)

        /**
         * Uses the receiving office request code, so the result fills the receiving office field.
         */
        @JvmStatic
        fun onRecvOfficeClicked(fragment: ProfileEditStepOneFragment, view: View) =
            SelectDepartmentOnMapActivity.startActivityForResult(fragment, REQUEST_RECV_DEPART_CODE)

        @JvmStatic
        fun onConvenientOfficeInfoClicked(fragment: ProfileEditStepOneFragment, view: View) =
            fragment.requireActivity().showInfoDialog(R.string.edit_profile_convenient_office_info)

        @JvmStatic
        fun onConfirmEmailViewClick(fragment: ProfileEditStepOneFragment, view: View) = fragment.viewModel.onConfirmEmailClicked()

        /**
         * This handler and onSecondaryContinueClicked both call onContinueButtonClicked, like the
         * two buttons wired in onCreateView.
         */
        @JvmStatic
        fun onContinueButtonClicked2(fragment: ProfileEditStepOneFragment, view: View) = fragment.viewModel.onContinueButtonClicked()

        @JvmStatic
        fun onSecondaryContinueClicked(fragment: ProfileEditStepOneFragment, view: View) = fragment.viewModel.onContinueButtonClicked()
    }
}
