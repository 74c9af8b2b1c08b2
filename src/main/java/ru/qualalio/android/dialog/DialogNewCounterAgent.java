/*
 * Offers three kinds of new counter agent, individual, entity and individual entrepreneur, as
 * buttons in an AlertDialog that is shown as soon as it is built. Each button calls the matching
 * listener method and then cancels the dialog.
 */
package ru.qualalio.android.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.DialogCounterAgentBinding;

public class DialogNewCounterAgent {

    public interface OnDialogNewCounterAgentClick {
        void onIndividualClick();
        void onEntityClick();
        void onIndividualEntrepreneurClick();
    }

    @NonNull private final AlertDialog alertDialog;

    public DialogNewCounterAgent(@NonNull Context context, @NonNull OnDialogNewCounterAgentClick listener) {
        // The context is cast to Activity to get its inflater, so a non-Activity context fails
        // here with a ClassCastException.
        DialogCounterAgentBinding binding = DataBindingUtil.inflate(((Activity)context).getLayoutInflater(), R.layout.dialog_counter_agent, null, false, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(binding.getRoot());

        alertDialog = builder.create();

        binding.individualButton.setOnClickListener(v -> handleIndividual(listener, v));
        binding.entityButton.setOnClickListener(v -> handleEntity(listener, v));
        binding.individualEntrepreneurButton.setOnClickListener(v -> handleIndividualEntrepreneur(listener, v));

        alertDialog.show();
    }

    public void handleIndividual(@NonNull OnDialogNewCounterAgentClick listener, View v) {
        listener.onIndividualClick();
        // Uses cancel rather than dismiss, which would also run a cancel listener; none is set
        // here.
        alertDialog.cancel();
    }

    void handleIndividualEntrepreneur(@NonNull OnDialogNewCounterAgentClick listener, View v) {
        listener.onIndividualEntrepreneurClick();
        alertDialog.cancel();
    }

    public void handleEntity(@NonNull OnDialogNewCounterAgentClick listener, View v) {
        listener.onEntityClick();
        alertDialog.cancel();
    }

    public void dismissDialog() {
        if (alertDialog != null)
            alertDialog.cancel();
    }
}
