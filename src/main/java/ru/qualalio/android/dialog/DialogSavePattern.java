/*
 * Asks whether to save a pattern or exit, using a bound layout with a bold title and two buttons,
 * and shows itself when constructed. Each button calls its listener method first and then cancels
 * the dialog through dismissDialog.
 */
package ru.qualalio.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.DialogSavePatternBinding;

public class DialogSavePattern {

    public interface OnDialogSavePatternListener {
        void onSaveClicked();
        void onExitClicked();
    }

    @NonNull private final AlertDialog          mDialog;
    @NonNull private final DialogSavePatternBinding mBinding;

    public DialogSavePattern(@NonNull Context context, @NonNull OnDialogSavePatternListener listener) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_save_pattern, null, false, null);
        // Bold is applied in code; the null family keeps the default typeface with a bold style.
        mBinding.textViewTitle.setTypeface(null, Typeface.BOLD);
        mDialog = new AlertDialog.Builder(context)
                .setView(mBinding.getRoot())
                .create();

        mBinding.buttonSave.setOnClickListener(v -> handleSave(listener, v));
        mBinding.buttonExit.setOnClickListener(v -> handleExit(listener, v));

        mDialog.show();
    }

    public void handleSave(@NonNull OnDialogSavePatternListener listener, View v) {
        listener.onSaveClicked();
        dismissDialog();
    }

    public void handleExit(@NonNull OnDialogSavePatternListener listener, View v) {
        listener.onExitClicked();
        dismissDialog();
    }

    public void dismissDialog() {
        // Uses cancel, which would run a cancel listener before dismissing; none is attached here.
        if (mDialog != null)
            mDialog.cancel();
    }

}
