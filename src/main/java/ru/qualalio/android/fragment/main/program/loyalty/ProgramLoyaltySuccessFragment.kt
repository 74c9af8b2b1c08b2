/*
 * Thank-you screen after registration in the loyalty program, with a single button back to the
 * personal area. Its texts are set in code from string resources. The click handler takes the
 * fragment and the clicked view, and the view goes unused.
 */
package ru.qualalio.android.fragment.main.program.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.databinding.FragmentProgramLoyaltySuccessBinding
import ru.qualalio.android.listeners.LoyaltyFragmentInterface

private const val FIREBASE_SCREEN_NAME = "program_loyalty_success"

/**
 * Shown once the registration in the loyalty program went through; leads back to the personal
 * area, which reloads the loyalty data.
 */
class ProgramLoyaltySuccessFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentProgramLoyaltySuccessBinding>(
            inflater,
            R.layout.fragment_program_loyalty_success,
            container,
            false
        )
        binding.thankText.setText(R.string.program_loyalty_success_thanks)
        binding.registerText.setText(R.string.program_loyalty_success_registered)
        binding.goToLkBtn.setText(R.string.program_loyalty_success_go_to_lk)
        binding.goToLkBtn.setOnClickListener { onGoToLkClick(this, it) }
        return binding.root
    }

    override fun getFireBaseScreenName() = FIREBASE_SCREEN_NAME

    companion object {

        @JvmStatic
        fun onGoToLkClick(fragment: ProgramLoyaltySuccessFragment, view: View) {
            // Read once; it is null when the fragment is detached, and then both casts give null
            // and nothing happens. The host is notified before back() is called. Either step is
            // skipped when the host does not implement LoyaltyFragmentInterface or is not a
            // BaseActivity.
            val activity = fragment.activity
            (activity as? LoyaltyFragmentInterface)?.onLoyaltyRegisterSuccess()
            (activity as? BaseActivity)?.back()
        }
    }
}
