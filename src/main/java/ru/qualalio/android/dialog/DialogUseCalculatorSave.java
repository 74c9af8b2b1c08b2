/*
 * Shows a MaterialDialog asking how to use saved calculator input, with a continue (positive)
 * button and a reset (negative) button. Each button first calls the matching listener method, if a
 * listener was given, and then dismisses the dialog itself, since autoDismiss is off. cancelable
 * is left at the library default, so closing by back press or outside touch calls neither listener
 * method.
 */
package ru.qualalio.android.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import androidx.core.content.ContextCompat;
import ru.qualalio.android.R;

/**
 * <p>
 * Dialog asking the user to decide how to proceed with the information entered in the calculator.
 * <p/>
 */

public class DialogUseCalculatorSave {
    private final MaterialDialog dialog;


    public static DialogUseCalculatorSave show(Context context, Listener listener) {
        return new DialogUseCalculatorSave(context, listener);
    }

    /**
     * Private: instances come only from show, which builds and displays the dialog at once.
     */
    private DialogUseCalculatorSave(Context context, final Listener listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(context.getString(R.string.load_calculator_save));
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));
        MaterialDialog.Builder materialDialogBuilder = builder.negativeText(R.string.reset);
        materialDialogBuilder.positiveText(R.string.continueText);
        materialDialogBuilder.autoDismiss(false);
        materialDialogBuilder.backgroundColor(ContextCompat.getColor(context, R.color.white));
        materialDialogBuilder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                if (listener != null) listener.onPositive();
                dialog.dismiss();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                if (listener != null) listener.onNegative();
                dialog.dismiss();
            }
        });

        dialog = materialDialogBuilder.build();

        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface Listener {
        void onPositive();
        void onNegative();
    }
}
