/*
 * Hosts profile editing and starts on the step-one fragment. startEditProfileActivity is an
 * Activity extension that launches it without waiting for a result. startTransition adds any given
 * fragment through the base class, keyed by that fragment's own tag.
 */
package ru.qualalio.android.activity.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.qualalio.android.activity.base.BaseSimpleActivity
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment

class EditProfileActivity : BaseSimpleActivity(EDIT_PROFILE_ACTIVITY_TAG) {

    companion object {
        const val REQUEST_CODE = 17511
        @JvmStatic fun Activity.startEditProfileActivity() {
            startActivity(
                Intent(this, EditProfileActivity::class.java)
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            startTransition(ProfileEditStepOneFragment.newInstance())
        }
    }

    fun startTransition(fragment: Fragment) {
        addFragment(fragment, fragment.tag)
    }

}
