/*
 * Asks the user to confirm redirecting a cargo, described by an OCR response, with a reason line
 * that depends on the cargo status. showDialog stores the OCR first because building the layout
 * reads the status from that field. It then wraps the bound layout in an AlertDialog, wires the
 * buttons and shows it. The positive button dismisses and hands the stored OCR to the listener,
 * and the negative button only dismisses.
 */
package ru.qualalio.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.DialogCargoRedirectionBinding;
import ru.qualalio.android.network.model2.response.DepartmentType;
import ru.qualalio.android.network.model2.response.OCR;

public class DialogCargoRedirection {

    public interface DialogCargoRedirectionListener {
        void onPositiveClick(OCR cargoOcr);
    }

    private ru.qualalio.android.network.model2.response.OCR ocr;

    public DialogCargoRedirection(){}

    /**
     * Inflates with a null parent because the AlertDialog receives the root as its view
     * afterwards. A null or empty status message hides the reason line instead of showing a blank
     * one.
     */
    private DialogCargoRedirectionBinding createDialogLayout(Context context){
        @SuppressLint("InflateParams")
        DialogCargoRedirectionBinding binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE), R.layout.dialog_cargo_redirection, null,
                false, null);
        String cargoStatusMessage = getCargoStatusMessage(context);
        if (cargoStatusMessage == null || cargoStatusMessage.isEmpty()) {
            binding.reasonMessage.setVisibility(View.GONE);
        } else {
            binding.reasonMessage.setText(cargoStatusMessage);
        }

        return binding;
    }


    /**
     * Picks the arrived text by target department type: id 1 gives the partner pickup point text,
     * and any other id gives the recipient city text. A null type gives an empty string, which
     * hides the reason line.
     */
    private String getArrivedCargoStatus(Context context, DepartmentType targetDepType){
        if (targetDepType != null) {
            if (targetDepType.getId() == 1)
                return context.getString(R.string.cargo_in_partner_pickup_point);
            else
                return context.getString(R.string.cargo_in_recipient_city);
        }

        return "";
    }

    /**
     * Status 140, 60 and 50 each have a text, and every other id yields an empty string. The
     * switch unboxes the Integer, so a null status id throws.
     */
    private String getCargoStatusMessage(Context context){
        Integer cargoStatusId = ocr.getCargo().getCurrentStatus().getPegasCargoStatusId();
        DepartmentType targetDepType = ocr.getCargo().getTargetDepartment().getDepartmentType();
        switch (cargoStatusId) {
            default:
                return "";
            case 140:
                return context.getString(R.string.documents_for_the_cargo);
            case 60:
                return getArrivedCargoStatus(context, targetDepType);
            case 50:
                return context.getString(R.string.cargo_in_transit);
        }
    }

    private void initListeners(final DialogCargoRedirectionBinding binding,
                               final DialogCargoRedirectionListener listener,
                               AlertDialog dialog){
        binding.negativeButton.setOnClickListener(v -> handleNegative(dialog));

        binding.positiveButton.setOnClickListener(v -> handlePositive(dialog, listener));
    }

    /**
     * Dismisses before calling the listener, which receives the OCR stored by the most recent
     * showDialog call.
     */
    void handlePositive(AlertDialog dialog, DialogCargoRedirectionListener listener) {
        dialog.dismiss();
        listener.onPositiveClick(ocr);
    }

    private void handleNegative(AlertDialog dialog) {
        dialog.dismiss();
    }

    public void showDialog(Context context, ru.qualalio.android.network.model2.response.OCR ocr, DialogCargoRedirectionListener listener){
        this.ocr = ocr;
        if (context != null) {
            DialogCargoRedirectionBinding binding = createDialogLayout(context);
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setView(binding.getRoot());

            AlertDialog dialogRedirection = dialog.create();

            initListeners(binding, listener, dialogRedirection);

            dialogRedirection.show();
        }
    }
}
