/*
 * Click listener for profile error dialogs; the int given at construction picks special handling
 * or a plain dismiss.
 */
package ru.qualalio.android.activity.profile.stepone;

import android.view.View;

import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.main.FragmentAdditional;

public final class ProfileDialogClickListener implements View.OnClickListener
{
    public final int switchingField;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ProfileDialogClickListener(androidx.appcompat.app.AlertDialog dialog, int switchingField) {
        this.switchingField = switchingField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0:
                // Only selector 0 delegates to the fragment's static handler with the dialog and
                // the view. Every other value simply dismisses.
                ProfileEditStepOneFragment.onErrorDialogClick(this.dialog, view);
                break;
            case 1:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
