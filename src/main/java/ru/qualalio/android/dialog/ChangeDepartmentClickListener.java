package ru.qualalio.android.dialog;

import android.view.View;

/**
 * Tag 0 handles the change-department next button; any other tag runs the department choice of the
 * destination error dialog.
 */
public final class ChangeDepartmentClickListener implements View.OnClickListener {
    public final /* synthetic */ int $t;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ ChangeDepartmentClickListener(Object obj, Object obj2, int i) {
        this.$t = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    public final void onClick(View view) {
        int i = this.$t;
        if (i == 0) {
            DialogChangeDepartment.onNextClick((DialogChangeDepartment) this.f$0, (DialogChangeDepartment.OnChangeDepartmentClickListener) this.f$1, view);
        } else {
            // Keeps the same order as that dialog's own handler: notify the listener first, then
            // cancel the dialog.
            DialogSelectDestinationError.OnDialogSelectDestinationErrorListener l = (DialogSelectDestinationError.OnDialogSelectDestinationErrorListener) this.f$1;
            DialogSelectDestinationError dialogSelectDestinationError = (DialogSelectDestinationError) this.f$0;
            l.onDepartmentClicked();
            dialogSelectDestinationError.dismissDialog();
        }
    }
}
