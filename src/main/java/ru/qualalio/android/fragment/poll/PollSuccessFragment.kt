/*
 * Shows the screen that follows a submitted poll. The title is the cargo index, and the message is
 * the dislike or the compliment text depending on a flag. The close button finishes the host
 * activity. newInstance stores both values in the arguments bundle, and onCreateView reads them
 * back under the same keys.
 */
package ru.qualalio.android.fragment.poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.databinding.PollSuccessFragmentBinding

private const val TAG = "PollSuccessFragment"
private const val FIREBASE_SCREEN_NAME = "PollSuccess"
private const val IS_DISLIKE_MESSAGE = "IS_DISLIKE_MESSAGE"
private const val CARGO_INDEX = "CARGO_INDEX"

class PollSuccessFragment : BaseFragment() {

    /**
     * Resolved on first access in onCreateView, so a fragment built without CARGO_INDEX throws
     * IllegalArgumentException there rather than at construction.
     */
    private val cargoIndex: String by lazy {
        arguments?.getString(CARGO_INDEX)
            ?: throw IllegalArgumentException("при создании фрагмента не передан индекс груза")
    }

    override fun getFireBaseScreenName(): String =
        FIREBASE_SCREEN_NAME

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val dataBinding = DataBindingUtil.inflate<PollSuccessFragmentBinding>(
            inflater,
            R.layout.poll_success_fragment,
            null,
            false
        )

        dataBinding.appBarTitle.text = cargoIndex
        dataBinding.closeIv.setOnClickListener { onCloseClicked() }
        // Falls back to false both when arguments is null and when the key is absent, so the
        // compliment text is the default.
        val isDislikeMessage = arguments?.getBoolean(IS_DISLIKE_MESSAGE) ?: false
        dataBinding.successMessageTv.setText(if (isDislikeMessage) R.string.poll_success_dislike else R.string.poll_success_compliment)
        return dataBinding.root
    }

    /**
     * Ends the whole host activity instead of popping this fragment.
     */
    fun onCloseClicked() {
        activity?.finish()
    }

    companion object {

        fun newInstance(
            cargoIndex: String,
            isDislikeMessage: Boolean
        ) =
            PollSuccessFragment().apply {
                // These keys must match the ones read in cargoIndex and onCreateView, or the lazy
                // read throws.
                arguments = bundleOf(
                    CARGO_INDEX to cargoIndex,
                    IS_DISLIKE_MESSAGE to isDislikeMessage,
                )
            }

    }

}
