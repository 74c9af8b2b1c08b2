/*
 * Dialog stating that insurance is required. It lists the given reasons and offers to insure the
 * cargo or cancel. Each button first dismisses through the base class. Then the positive button
 * calls doInsureListener.onClickInsure and the negative button calls cancelListener.onClickCancel.
 */
package ru.qualalio.android.dialog.insurance;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.Set;

import ru.qualalio.android.R;

public class DialogInsuranceRequired extends DialogInsurance {

    private final RequiredInsuranceCancelListener cancelListener;
    private final DoInsureListener doInsureListener;

    public DialogInsuranceRequired(Context context, Set<String> reasons, DoInsureListener doInsureListener, RequiredInsuranceCancelListener cancelListener) {
        super(context);
        this.doInsureListener = doInsureListener;
        this.cancelListener = cancelListener;
        binding.insuranceDialogTopTextView.setVisibility(View.GONE);
        binding.insuranceDialogBottomTextView.setText(context.getText(R.string.insurance_dialog_text_required));
        binding.positiveButton.setText(context.getString(R.string.insurance_cargo));
        binding.insuranceDialogReasonList.setVisibility(View.VISIBLE);
        // Rows are added in the Set's iteration order, one per reason.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.insurance_dialog_text_item);
        for (String reasonText : reasons)
            adapter.add(reasonText);
        binding.insuranceDialogReasonList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleNegativeButton() {
        // cancelListener must be non-null, and the dialog is already dismissed when it is called.
        super.handleNegativeButton();
        cancelListener.onClickCancel();
    }

    @Override
    public void handlePositiveButton() {
        super.handlePositiveButton();
        doInsureListener.onClickInsure();
    }
}
