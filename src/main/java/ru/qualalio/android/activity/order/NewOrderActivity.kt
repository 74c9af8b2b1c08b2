/*
 * Hosts the new-order screen. The companion helper starts it from a fragment for a result under a
 * fixed request code. onCreate hides the action bar after the base setup, and onCreateFragments
 * gives the base activity a single NewOrderFragment to show.
 */
package ru.qualalio.android.activity.order

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.fragment.order.new_.NewOrderFragment

class NewOrderActivity : BaseActivity(NEW_ORDER_ACTIVITY_TAG) {

    companion object {
        /**
         * The launching fragment's onActivityResult must match against this code to pick out the
         * result of this screen.
         */
        const val REQUEST_CODE = 1754
        @JvmStatic
        fun startActivityForResult(fragment: Fragment) = fragment.startActivityForResult(
            Intent(fragment.requireActivity(), NewOrderActivity::class.java),
            REQUEST_CODE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action bar is hidden only when one exists.
        supportActionBar?.hide()
    }

    override fun onCreateFragments(arguments: Bundle?): List<BaseFragment> {
        val fragments = mutableListOf<BaseFragment>()
        fragments.add(NewOrderFragment.newInstance())
        return fragments
    }

}
