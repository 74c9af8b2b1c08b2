/*
 * Routes the cancel of a server-load-error dialog to a back action on the owning activity, chosen
 * by kind. Kind 0 calls MainActivity.onBackPressed, 1 calls NewsActivity.back, and any other value
 * calls TemplatesActivity.onBackPressed.
 */
package ru.qualalio.android.fragment;

import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.NewsActivity;
import ru.qualalio.android.activity.TemplatesActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.helper.DialogServerLoadError;

public final class DialogCancelListener implements DialogServerLoadError.DialogCanceled {
    public final BaseActivity activity;
    public final int kind;

    public DialogCancelListener(BaseActivity baseActivity, int i) {
        kind = i;
        activity = baseActivity;
    }

    @Override // ru.qualalio.android.helper.DialogServerLoadError.DialogCanceled
    public final void onDialogCanceled() {
        // The activity passed in must be the subclass this kind casts to, otherwise cancelling the
        // dialog throws ClassCastException.
        switch (kind) {
            case 0:
                ((MainActivity) activity).onBackPressed();
                return;
            case 1:
                ((NewsActivity) activity).back();
                return;
            default:
                ((TemplatesActivity) activity).onBackPressed();
                return;
        }
    }
}
