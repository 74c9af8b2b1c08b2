/*
 * Routes a click on kind. Kind 0 passes the target DialogChangeDepartment, its
 * OnChangeDepartmentClickListener argument and the view to the static
 * DialogChangeDepartment.onNextClick. Any other kind tells a DialogSelectDestinationError listener
 * that the department was chosen, then closes that dialog.
 */
package ru.qualalio.android.dialog;

import android.view.View;

public final class ChangeDepartmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ChangeDepartmentClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            DialogChangeDepartment.onNextClick((DialogChangeDepartment) this.target, (DialogChangeDepartment.OnChangeDepartmentClickListener) this.argument, view);
        } else {
            DialogSelectDestinationError.OnDialogSelectDestinationErrorListener l = (DialogSelectDestinationError.OnDialogSelectDestinationErrorListener) this.argument;
            DialogSelectDestinationError dialogSelectDestinationError = (DialogSelectDestinationError) this.target;
            // The listener runs before dismissDialog, the same order the dialog's own department
            // button uses.
            l.onDepartmentClicked();
            dialogSelectDestinationError.dismissDialog();
        }
    }
}
