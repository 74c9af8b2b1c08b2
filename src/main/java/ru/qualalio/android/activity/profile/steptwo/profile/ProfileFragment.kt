/*
 * Shows a read-only summary of the profile data held in the step-two view model and lets the user
 * return to editing. The view model is scoped to the parent fragment, so this screen and its
 * parent share the same state. The binding is created in onCreateView, and each profileState
 * emission re-renders every text field.
 */
package ru.qualalio.android.activity.profile.steptwo.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneState
import ru.qualalio.android.activity.profile.steptwo.ProfileEditStepTwoViewModel
import ru.qualalio.android.databinding.FragmentProfileReadonlyBinding
import ru.qualalio.android.extensions.observe

class ProfileFragment : BaseFragment() {

    // Shares the view model with the parent fragment
    private val viewModel: ProfileEditStepTwoViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Set in onCreateView; reading binding before that throws.
     */
    private var _binding: FragmentProfileReadonlyBinding? = null
    private val binding
        get() = _binding!!

    override fun getFireBaseScreenName() = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentProfileReadonlyBinding.inflate(inflater, container, false)

        binding.apply {
            tvEditProfileBtn.setOnClickListener {
                // Despite its name, this button asks the shared view model to move back rather
                // than editing anything here.
                viewModel.moveBack()
            }
        }

        // Each emitted state overwrites all six fields.
        observe(viewModel.profileState) {
            render(it)
        }

        return binding.root
    }

    private fun render(state: ProfileEditStepOneState) {
        binding.tvFullName.text = state.fullName
        binding.tvBirthDay.text = state.birthDate
        // sexString is a string resource id, so it is resolved here before display.
        binding.tvSex.text = resources.getString(state.sexString)
        // The step-two title variants are shown for email and both offices, not their raw values.
        binding.tvEmail.text = state.emailStep2Title
        binding.tvSendOffice.text = state.sendOfficeStep2Title
        binding.tvRecvOffice.text = state.recvOfficeStep2Title
    }

    companion object {

        fun newInstance(): ProfileFragment = ProfileFragment()
    }
}
