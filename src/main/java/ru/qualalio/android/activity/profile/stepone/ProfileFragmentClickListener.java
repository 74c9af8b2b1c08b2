/*
 * Click listener for the info icons on the profile edit screen; the int given at construction
 * chooses which explanation is shown.
 */
package ru.qualalio.android.activity.profile.stepone;

import android.view.View;

public final class ProfileFragmentClickListener implements View.OnClickListener
{
    public final int switchingField;
    public final ProfileEditStepOneFragment profileEditStepOneFragment;

    public ProfileFragmentClickListener(ProfileEditStepOneFragment profileEditStepOneFragment, int switchingField) {
        this.switchingField = switchingField;
        this.profileEditStepOneFragment = profileEditStepOneFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0:
                // Selector 0 shows the sex field info via the fragment's static handler.
                ProfileEditStepOneFragment.onSexInfoClick(profileEditStepOneFragment, view);
                break;
            default:
                // Every other value shows the birth date info dialog. requireActivity() throws if
                // the fragment is not attached.
                ru.qualalio.android.extensions.CommonKt.showInfoDialog(profileEditStepOneFragment.requireActivity(), ru.qualalio.android.R.string.edit_profile_birth_date_info, ru.qualalio.android.R.string.ok);
                break;
        }
    }
}
