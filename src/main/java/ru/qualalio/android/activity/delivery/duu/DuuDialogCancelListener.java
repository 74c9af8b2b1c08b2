/*
 * Handles cancellation of a server-load error dialog by sending the host activity back. The kind
 * decides which activity type the host is cast to.
 */
package ru.qualalio.android.activity.delivery.duu;

import androidx.appcompat.app.AppCompatActivity;

import ru.qualalio.android.activity.SelectOtherDepartmentActivity;
import ru.qualalio.android.helper.DialogServerLoadError;

public final class DuuDialogCancelListener implements DialogServerLoadError.DialogCanceled {
    public final int kind;
    public final AppCompatActivity dialogHost;

    public DuuDialogCancelListener(AppCompatActivity dialog, int i) {
        this.kind = i;
        this.dialogHost = dialog;
    }

    @Override
    public final void onDialogCanceled() {
        switch (this.kind) {
            case 0:
                ((SelectOtherDepartmentActivityBase) this.dialogHost).onBackPressed();
                break;
            default:
                ((SelectOtherDepartmentActivity) this.dialogHost).onBackPressed();
                break;
        }
    }
}
