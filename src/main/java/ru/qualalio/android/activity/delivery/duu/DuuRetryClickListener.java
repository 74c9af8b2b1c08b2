/*
 * Handles the retry button of a server-load error dialog by asking the owner to load departments
 * again.
 */
package ru.qualalio.android.activity.delivery.duu;

import ru.qualalio.android.fragment.calculator.FragmentSelectOtherDepartment;
import ru.qualalio.android.helper.DialogServerLoadError;

public final class DuuRetryClickListener implements DialogServerLoadError.DialogServerErrorRetryButtonClicked {
    public final int kind;
    public final Object owner;

    public DuuRetryClickListener(Object duuListener, int i) {
        this.kind = i;
        this.owner = duuListener;
    }

    @Override
    public final void buttonClicked() {
        switch (this.kind) {
            case 0:
                ((SelectOtherDepartmentActivityBase) this.owner).loadDepartments();
                return;
            default:
                ((FragmentSelectOtherDepartment) this.owner).loadDepartments();
                return;
        }
    }
}
