/*
 * Confirms logout with cancel and logout buttons on a white-backed MaterialDialog. The static show
 * method creates and shows it at once, and the returned handle only allows dismissing it.
 */
package ru.qualalio.android.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.qualalio.android.R;

import androidx.core.content.ContextCompat;

public class DialogLogout {

    /**
     * Only the logout button reports back; cancelling gives the listener no call.
     */
    public interface Listener {
        void onPositive();
    }

    @Nullable private final MaterialDialog dialog;

    private DialogLogout(@NonNull Context context, @Nullable final Listener listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.content(context.getString(R.string.want_to_logout));
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));
        builder = builder.negativeText(R.string.cancellation);
        builder.positiveText(R.string.logout);
        builder.autoDismiss(false);
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));

        // Auto-dismiss is off, so both callbacks dismiss by hand. Logout notifies the optional
        // listener before closing, cancel closes without notifying, and a null listener turns
        // logout into a plain close.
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
            }
        });

        this.dialog = builder.build();

        this.dialog.show();
    }

    @NonNull
    public static DialogLogout show(@NonNull Context context, @Nullable final Listener listener) {
        return new DialogLogout(context, listener);
    }

    public void dismiss() {
        if (null != this.dialog) {
            this.dialog.dismiss();
        }
    }
}
