/*
 * Click listener that opens department selection on a map from the profile edit screen.
 */
package ru.qualalio.android.activity.profile.stepone;

import android.view.View;

public final class ProfileFragmentActionListener implements View.OnClickListener
{
    public final int switchingField;
    public final ProfileEditStepOneFragment profileEditStepOneFragment;

    public ProfileFragmentActionListener(ProfileEditStepOneFragment profileEditStepOneFragment, int switchingField) {
        this.switchingField = switchingField;
        this.profileEditStepOneFragment = profileEditStepOneFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0:
                // The request code lets ProfileEditStepOneFragment recognise the returned
                // department in its result handling.
                ru.qualalio.android.activity.SelectDepartmentOnMapActivity.startActivityForResult(profileEditStepOneFragment, ProfileEditStepOneFragment.REQUEST_SEND_DEPART_CODE);
                break;
            // Any selector other than 0 makes the click do nothing.
            default:
                break;
        }
    }
}
