/*
 * Prompts the user to set the sender or the receiver address, with the message text chosen by
 * isSender. The positive button passes isSender to the handler and closes the dialog. Any other
 * way of closing, through the negative button or a cancel, reaches cancelHandler through the
 * dismiss listener. The caller must call showDialog after construction.
 */
package ru.qualalio.android.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.DialogExpressSelectAddressBinding;

public class DialogExpressSelectAddress {

    public interface SelectAddressHandler {
        void handleSelectAddress(boolean isSender);
    }

    public interface SelectAddressCancelHandler {
        void onCancelled();
    }

    /**
     * Stays true unless the positive button clears it, so the dismiss listener reports
     * cancellation for every dismissal that was not a selection. onNegative sets it back to true
     * before dismissing.
     */
    private boolean shouldInterceptDismiss = true;

    public AlertDialog dialog;

    public DialogExpressSelectAddress(@NonNull Context context, boolean isSender, @NonNull SelectAddressHandler handler, @NonNull SelectAddressCancelHandler cancelHandler) {
        DialogExpressSelectAddressBinding binding;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_express_select_address, null, false, null);
        binding.dialogText.setText(isSender ? R.string.express_dialog_text_set_sender_address : R.string.express_dialog_text_set_receiver_address);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(binding.getRoot());

        dialog = builder.create();

        binding.positiveButton.setOnClickListener(view -> {
            shouldInterceptDismiss = false;
            handler.handleSelectAddress(isSender);
            dismissDialog();
        });

        binding.negativeButton.setOnClickListener(this::onNegative);

        dialog.setOnDismissListener(dialog -> {
            if (shouldInterceptDismiss)
                cancelHandler.onCancelled();
        });
    }

    public void onNegative(View v) {
        shouldInterceptDismiss = true;
        dismissDialog();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
