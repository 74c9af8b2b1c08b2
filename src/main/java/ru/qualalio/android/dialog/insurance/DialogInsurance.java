/*
 * Abstract base for the insurance dialogs: it inflates one data-bound layout into an AlertDialog
 * and sends both button clicks to handle methods that subclasses can override. Subclasses change
 * texts and visibility through the public binding in their constructors. An overriding handler
 * calls super first, so the dialog is dismissed before the subclass's listener runs. Callers then
 * use setOnDismissListener and showDialog. The nested listener interfaces are the callbacks that
 * subclasses accept.
 */
package ru.qualalio.android.dialog.insurance;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.DialogInsuranceBinding;

public abstract class DialogInsurance {

    private final AlertDialog dialog;

    public final DialogInsuranceBinding binding;

    public DialogInsurance(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so its root can be handed to the builder as the
        // dialog's whole view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_insurance, null, false, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(binding.getRoot());
        dialog = builder.create();

        // The method references are bound to this, so a click reaches the subclass's handle method
        // override.
        binding.positiveButton.setOnClickListener(this::onPositiveButtonClick);
        binding.negativeButton.setOnClickListener(this::onNegativeButtonClick);
    }

    public void onPositiveButtonClick(View v) {
        handlePositiveButton();
    }

    public void onNegativeButtonClick(View v) {
        handleNegativeButton();
    }

    public void handleNegativeButton() {
        dismissDialog();
    }

    public void handlePositiveButton() {
        dismissDialog();
    }

    private void dismissDialog() {
        AppCompatDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void showDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface DeclineInsuranceListener {
        void onClickDecline();
    }

    public interface DoInsureListener {
        void onClickInsure();
    }

    public interface RequiredInsuranceCancelListener {
        void onClickCancel();
    }
}
