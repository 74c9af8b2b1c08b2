/*
 * Routes a dialog button press to one of three handlers by selector. The target is an Object
 * because the receivers differ in kind: an Activity for 0, a FragmentCalculatorCargos for 1, and a
 * CaptureActivity for every other value. Case 0 and the default forward the pressed button index;
 * case 1 ignores it.
 */
package ru.qualalio.android.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.qrcode.CaptureActivity;

/**
 * Ручной диспатч: DialogInterface.OnClickListener -> ...
 * 0 — FragmentExtendedPersonalAreaDocumentCamera.ErrorDialog.onButtonClick(activity, dialog, which)
 * 1 — FragmentCalculatorCargos.onDialogClick(target, dialog, which)
 * иначе — CaptureActivity.onDialogClick(target, dialog, which)
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object target;

    public DialogClickDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                FragmentExtendedPersonalAreaDocumentCamera.ErrorDialog.onButtonClick((Activity) target, dialog, which);
                break;
            case 1:
                ((FragmentCalculatorCargos) target).startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(((FragmentCalculatorCargos) target).getString(ru.qualalio.android.R.string.tariffs_web_link)))); dialog.cancel();
                break;
            default:
                CaptureActivity.onDialogClick((CaptureActivity) target, dialog, which);
                break;
        }
    }
}
