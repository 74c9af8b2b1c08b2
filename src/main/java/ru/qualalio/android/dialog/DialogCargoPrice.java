/*
 * Shows a plain message in a white-backed MaterialDialog with one OK button, putting the caller's
 * text into the text view of the text_dialog layout. The static show method builds and displays
 * the dialog in one step, and the returned handle only lets the caller dismiss it.
 */
package ru.qualalio.android.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.qualalio.android.R;

import androidx.core.content.ContextCompat;

public class DialogCargoPrice
{
    @Nullable private final MaterialDialog dialog;

    private DialogCargoPrice(@NonNull Context context, @NonNull String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.customView(R.layout.text_dialog, false);
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));
        builder.positiveText(R.string.ok);
        // With auto-dismiss off, the OK callback below is what closes the dialog; removing it
        // would leave the button unable to close it.
        builder.autoDismiss(false);
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));

        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                dialog.dismiss();
            }
        });

        this.dialog = builder.build();

        TextView text = (TextView)this.dialog.getView().findViewById(R.id.text);

        text.setText(message);

        this.dialog.show();
    }

    @NonNull
    public static DialogCargoPrice show(@NonNull Context context, @NonNull String message) {
        return new DialogCargoPrice(context, message);
    }

    public void dismiss() {
        if (null != this.dialog) {
            this.dialog.dismiss();
        }
    }
}
