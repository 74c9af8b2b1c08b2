package ru.qualalio.android.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.qualalio.android.R;

import androidx.core.content.ContextCompat;

/**
 * Asks to confirm logout; the listener may be null and is only called for the positive button.
 */
public class DialogLogout {

    public interface Listener {
        void onPositive();
    }

    @Nullable private final MaterialDialog dialog;

    private DialogLogout(@NonNull Context context, @Nullable final Listener listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.a(context.getString(R.string.want_to_logout));
        builder.E = ContextCompat.getColor(context, R.color.white);
        builder = builder.d(R.string.cancellation);
        builder.e(R.string.logout);
        builder.y = false;
        builder.E = ContextCompat.getColor(context, R.color.white);

        builder.t = new MaterialDialog.ButtonCallback() {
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
        };

        this.dialog = new MaterialDialog(builder);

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
