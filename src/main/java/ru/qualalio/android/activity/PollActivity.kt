package ru.qualalio.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.fragment.poll.PollQuestionFragment
import ru.qualalio.android.fragment.poll.PollSuccessFragment
import ru.qualalio.android.listeners.OnSuccessComplete

private const val CARGO_INDEX = "CARGO_INDEX"
private const val POLL_UID = "POLL_UID"

/**
 * Hosts a poll about a cargo: the questions, then the thank-you screen once the answers are sent.
 */
class PollActivity : BaseActivity(PollActivity::class.java.name), OnSuccessComplete<Boolean> {

    /**
     * Lazy because the intent is read only after the activity is created; a missing extra becomes
     * an empty string.
     */
    private val cargoIndex: String by lazy { intent.getStringExtra(CARGO_INDEX) ?: "" }

    /**
     * Only the question screen at start; onComplete swaps the thank-you screen in place of it.
     */
    override fun onCreateFragments(arguments: Bundle?): List<BaseFragment> = mutableListOf(
        PollQuestionFragment.newInstance(cargoIndex, intent.getStringExtra(POLL_UID) ?: ""),
    )

    /**
     * Called by the question screen once the answers are sent; the flag tells whether a dislike
     * answer was among them.
     */
    override fun onComplete(result: Boolean) {
        // The flag goes on to the thank-you screen, which is told whether a dislike answer was
        // given.
        swapCurrentFragment(PollSuccessFragment.newInstance(cargoIndex, result))
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context, cargoIndex: String, pollUid: String): Intent =
            Intent(context, PollActivity::class.java)
                .putExtra(CARGO_INDEX, cargoIndex)
                .putExtra(POLL_UID, pollUid)
    }
}
