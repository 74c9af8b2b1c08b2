/*
 * Shows a modal cargo insurance notice with the MaterialDialog builder: a fixed title, a custom
 * layout whose two text views receive the caller's two message parts, and one OK button. The
 * constructor is private, so the static show method is the only way to create it. Construction
 * displays the dialog at once, so the returned object serves only to dismiss it later.
 */
package ru.qualalio.android.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.qualalio.android.R;

public class DialogCargoInsurance {

    @Nullable private final MaterialDialog dialog;

    private DialogCargoInsurance(@NonNull Context context, @NonNull String messagePart2, @NonNull String messagePart3) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.title(context.getResources().getString(R.string.insurance_notification_title));
        builder.customView(R.layout.dialog_insurance_notification, false);
        builder.positiveText(R.string.ok);
        // Auto-dismiss is off, so the callback below has to close the dialog itself; without those
        // dismiss calls the buttons would leave it open.
        builder.autoDismiss(false);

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

        TextView textViewPart2 = (TextView)this.dialog.getView().findViewById(R.id.text_part2);
        TextView textViewPart3 = (TextView)this.dialog.getView().findViewById(R.id.text_part3);

        textViewPart2.setText(messagePart2);
        textViewPart3.setText(messagePart3);

        this.dialog.show();
    }

    @NonNull
    public static DialogCargoInsurance show(@NonNull Context context, @NonNull String messagePart2, @NonNull String messagePart3) {
        return new DialogCargoInsurance(context, messagePart2, messagePart3);
    }

    public void dismiss() {
        if (null != this.dialog) {
            this.dialog.dismiss();
        }
    }
}
