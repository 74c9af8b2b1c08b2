/*
 * Hosts the login screen: a caller starts it for a result under a fixed request code, and the
 * activity hands a single login fragment to its base class.
 */
package ru.qualalio.android.activity.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.fragment.auth.FragmentLogin

class AuthActivity : BaseActivity(TAG) {

    companion object {
        private const val TAG = "AuthActivity"

        const val REQUEST_CODE = 9321

        @JvmStatic
        fun startActivityForResult(activity: Activity) {
            val intent = Intent(activity, AuthActivity::class.java).apply {
                // Brings an instance already in the task to the front instead of stacking a second
                // one.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * The context must be an AuthActivity, otherwise the cast throws.
         */
        fun get(context: Context?): AuthActivity =
            context as AuthActivity

        fun kill(context: Context?) =
            BaseActivity.kill(context, TAG)
    }

    override fun onCreateFragments(arguments: Bundle?): MutableList<BaseFragment> =
        mutableListOf(
            FragmentLogin.newInstance()
        )
}
