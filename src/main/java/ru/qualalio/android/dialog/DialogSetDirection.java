/*
 * Shows a MaterialDialog, which cannot be cancelled, reporting that an address was not found. The
 * positive button notifies the listener; the negative button only closes the dialog. Because
 * autoDismiss, cancelable and cancel-on-outside-touch are all off, the dialog closes only through
 * these callbacks or dismiss(). The positive label is set after build() on both the builder and
 * the already-created button, and the button is hidden when that text is null.
 */
package ru.qualalio.android.dialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import androidx.core.content.ContextCompat;
import ru.qualalio.android.R;

/**
 * <p>
 * Dialog shown when the address is not found;
 * <p/>
 */
public class DialogSetDirection {
    private final MaterialDialog dialog;

    public static DialogSetDirection show(Context context, Listener listener) {
        return new DialogSetDirection(context, listener);
    }

    private DialogSetDirection(Context context, final Listener listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(context.getString(R.string.address_not_found));
        builder.content(context.getString(R.string.address_not_found_suggest));
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));
        // With autoDismiss off the library does not close the dialog on button presses, so each
        // callback must call dismiss itself.
        builder.autoDismiss(false);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));

        // listeners
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // The listener is optional; with a null one the button still closes the dialog.
                if (listener != null) listener.onPositive();
                dialog.dismiss();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                dialog.dismiss();
            }
        });

        dialog = builder.build();

        CharSequence text = dialog.getContext().getText(R.string.choose_button_text);
        dialog.getBuilder().positiveText(text);
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setText(text);
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setVisibility(text == null ? View.GONE : View.VISIBLE);

        dialog.show();
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public interface Listener {
        void onPositive();
    }
}
