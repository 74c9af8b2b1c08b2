/*
 * Asks whether to save the current price calculation, with save and don't-save buttons and an
 * optional listener. The static show method builds and displays the dialog. Auto-dismiss is off,
 * so each button callback dismisses the dialog explicitly.
 */
package ru.qualalio.android.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.qualalio.android.R;

import androidx.core.content.ContextCompat;

public class DialogClosePriceCalculation {

    public interface Listener {
        void onPositive();
        void onNegative();
    }

    @Nullable private final MaterialDialog dialog;

    private DialogClosePriceCalculation(@NonNull Context context, @Nullable final Listener listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.content(context.getString(R.string.save_this_calculation));
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));
        builder = builder.negativeText(R.string.dont_save);
        builder.positiveText(R.string.save);
        builder.autoDismiss(false);
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));

        // The order differs by button: save notifies the listener before dismissing, while
        // don't-save requests the dismiss first and then notifies. A null listener makes both
        // buttons simply close the dialog.
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                if (null != listener) {
                    listener.onPositive();
                }

                dialog.dismiss();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                dialog.dismiss();

                if (null != listener) {
                    listener.onNegative();
                }
            }
        });

        this.dialog = builder.build();

        this.dialog.show();
    }

    @NonNull
    public static DialogClosePriceCalculation show(@NonNull Context context, @Nullable final Listener listener) {
        return new DialogClosePriceCalculation(context, listener);
    }

    public void dismiss() {
        if (null != this.dialog) {
            this.dialog.dismiss();
        }
    }
}
