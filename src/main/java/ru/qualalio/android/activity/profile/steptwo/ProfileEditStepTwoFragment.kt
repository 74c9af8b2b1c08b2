/*
 * Runs the second step of profile editing. It inflates the binding, restores the saved profile and
 * transfers state into the view model, places a profile fragment and a transfers fragment in two
 * containers, and connects the back, close and save buttons to the view model. The view model
 * drives the screen through two observed streams: render draws stepState, and navigation carries
 * out each event and then reports that it is done. Bottom-sheet selectors open on the activity's
 * fragment manager, and their picks come back through a fragment-result listener keyed by the
 * dialog tag.
 */
package ru.qualalio.android.activity.profile.steptwo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import ru.qualalio.android.App
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.activity.profile.ProfileEditNavigation
import ru.qualalio.android.activity.profile.bottomsheet.BottomSheetListDialogFragment
import ru.qualalio.android.activity.profile.bottomsheet.BottomSheetSelectionDialog
import ru.qualalio.android.activity.profile.deleteEditProfileState
import ru.qualalio.android.activity.profile.loadEditProfileState
import ru.qualalio.android.activity.profile.loadEditTransfersState
import ru.qualalio.android.activity.profile.steptwo.profile.ProfileFragment
import ru.qualalio.android.activity.profile.steptwo.transfers.CheckableItem
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersEditableFragment
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersFragment
import ru.qualalio.android.activity.profile.updateEditTransfersState
import ru.qualalio.android.databinding.FragmentProfileEditStepTwoBinding
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.observe
import ru.qualalio.android.extensions.show
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.network.service.NetworkServiceV2_1

class ProfileEditStepTwoFragment : BaseFragment() {

    /**
     * Set in onCreateView. Reading binding before then throws a NullPointerException.
     */
    private var _binding: FragmentProfileEditStepTwoBinding? = null

    private val binding: FragmentProfileEditStepTwoBinding
        get() =
            _binding!!

    /**
     * Lazy because requireContext and requireActivity only work once the fragment is attached. It
     * is first read when viewModel is first used.
     */
    private val viewModelFactory: ViewModelFactory by lazy {
        val api = NetworkServiceV2_1.with(requireContext()).api()
        ViewModelFactory(api = api, loadIndicator = LoadIndicator(requireActivity()))
    }

    private val viewModel: ProfileEditStepTwoViewModel by viewModels { viewModelFactory }


    /**
     * One listener serves every selector dialog. requestKey is the dialog's tag, so the view model
     * can tell which selector answered. The item is null if the bundle has no SELECTED_ITEM_KEY.
     */
    private val listener: (String, Bundle) -> Unit = { requestKey, bundle ->
        val result = bundle.getParcelable<CheckableItem>("SELECTED_ITEM_KEY")

        viewModel.onItemSelected(result, requestKey)
    }

    /**
     * A null event is ignored. Every other event, including types with no branch below, is
     * followed by onNavigationCompleted.
     */
    private fun navigation(navigation: ProfileEditNavigation?) {
        if (navigation != null) {
            when (navigation) {
                is ProfileEditNavigation.MoveBack -> {
                    // Stores the current transfers state before going back, so
                    // loadEditTransfersState in onCreateView can pick it up again.
                    requireContext().updateEditTransfersState(viewModel.currentTransfersState)
                    requireActivity().onBackPressed()
                }
                is ProfileEditNavigation.ChangeToEditable -> {
                    replaceFragment(binding.transfersContainer, TransfersEditableFragment.newInstance())
                }
                is ProfileEditNavigation.ChangeToReadOnly -> {
                    replaceFragment(binding.transfersContainer, TransfersFragment.newInstance())
                }
                is ProfileEditNavigation.ShowToast -> {
                    showToast(navigation)
                }
                is ProfileEditNavigation.ExitFromProfileEdition -> {
                    // Discards the in-memory transfers state and the stored profile state, then
                    // closes the whole activity instead of stepping back.
                    viewModel.dropCurrentTransfersState()
                    requireContext().deleteEditProfileState()
                    requireActivity().finish()
                }
                is ProfileEditNavigation.ShowBottomSheetSelectorDialog -> {
                    showSelectionListDialog(navigation.selectorDialog)
                }

                else -> {}
            }

            viewModel.onNavigationCompleted()
        }
    }

    private fun render(state: ProfileEditStepTwoState) {
        with(binding) {
            btnSave.setText(state.saveButtonTextRes)

            val btnBackStateShow = btnBack
            // The back button is shown only while the transfers list is editable.
            if (state.isTransfersEditable) {
                btnBackStateShow.show()
            } else {
                btnBackStateShow.hide()
            }
        }
    }


    private fun replaceFragment(layout: FrameLayout, fragment: Fragment) {
        // Fragment equality is identity, so this returns early only when the very same instance is
        // already in the container. A fresh newInstance() always goes through to the replace.
        if (fragment == childFragmentManager.findFragmentById(layout.id)) {
            return
        }

        childFragmentManager.commit {
            replace(layout.id, fragment, null)
        }
    }


    /**
     * The dialog is shown on the activity's fragment manager, so the result listener is registered
     * there under the same tag. Because it is tied to viewLifecycleOwner, the listener is removed
     * with this fragment's view. Registering again for the same tag replaces the earlier listener.
     */
    private fun showSelectionListDialog(dialog: BottomSheetSelectionDialog) {
        // Show dialog with arguments
        BottomSheetListDialogFragment.newInstance(
            BottomSheetSelectionDialog(
                items = dialog.items,
                withSearch = dialog.withSearch,
                tag = dialog.tag
            )
        ).show(requireActivity().supportFragmentManager, null)


        // Listen for the dialog result
        requireActivity().supportFragmentManager.setFragmentResultListener(
            dialog.tag,
            viewLifecycleOwner,
            listener
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Must come first, because the click wiring, replaceFragment, render and navigation below
        // all read binding.
        _binding = FragmentProfileEditStepTwoBinding.inflate(inflater, container, false)

        // Восстановление данных
        viewModel.restoreProfileState(requireContext().loadEditProfileState())
        // Runs after the profile is restored. The loader also receives the view model's current
        // transfers state as its argument.
        viewModel.restoreTransferState(
            requireContext().loadEditTransfersState(
                viewModel.currentTransfersState
            )
        )


        with(binding) {

            btnBack.setOnClickListener { viewModel.moveBack() }
            btnClose.setOnClickListener{ viewModel.onCloseClicked() }
            btnSave.setOnClickListener{ viewModel.onSaveBtnClicked() }
        }

        // Both containers are filled again on every view creation, and the transfers container
        // always starts with the editable variant.
        replaceFragment(binding.profileContainer, ProfileFragment.newInstance())
        replaceFragment(binding.transfersContainer, TransfersEditableFragment.newInstance())


        observe(viewModel.stepState, this::render)
        observe(viewModel.navigation, this::navigation)

        return binding.root
    }


    private fun showToast(toast: ProfileEditNavigation.ShowToast) {
        // Sends this screen's name from getFireBaseScreenName together with the event's message.
        App.toast(getFireBaseScreenName(), toast.message)
    }

    override fun getFireBaseScreenName() = ""

    companion object {
        fun newInstance() =
            ProfileEditStepTwoFragment()

        /**
         * The back, close and save buttons' clicks (as in onViewCreated), for the shared click
         * listeners.
         */
        @JvmStatic
        fun onBackClick(fragment: ProfileEditStepTwoFragment, view: View) = fragment.viewModel.moveBack()

        /**
         * Like onBackClick and onSaveClick, this ignores view and calls the same view model method
         * as the matching listener set in onCreateView.
         */
        @JvmStatic
        fun onCloseClick(fragment: ProfileEditStepTwoFragment, view: View) = fragment.viewModel.onCloseClicked()

        @JvmStatic
        fun onSaveClick(fragment: ProfileEditStepTwoFragment, view: View) = fragment.viewModel.onSaveBtnClicked()
    }
}
