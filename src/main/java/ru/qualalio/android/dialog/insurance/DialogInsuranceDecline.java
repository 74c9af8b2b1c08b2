/*
 * Dialog that confirms declining insurance. It hides the top text, shows an attention text
 * formatted with declaredCost, and relabels the positive button. The positive button dismisses the
 * dialog, then calls onClickDecline. The negative button keeps the base behaviour of dismissing
 * only.
 */
package ru.qualalio.android.dialog.insurance;

import android.content.Context;
import android.view.View;

import ru.qualalio.android.R;

public class DialogInsuranceDecline extends DialogInsurance {

    public DeclineInsuranceListener listener;

    public DialogInsuranceDecline(Context context, double declaredCost, DeclineInsuranceListener listener) {
        super(context);
        binding.insuranceDialogTopTextView.setVisibility(View.GONE);
        binding.insuranceDialogBottomTextView.setText(context.getString(R.string.insurance_dialog_text_attention, declaredCost));
        binding.positiveButton.setText(context.getString(R.string.insurance_dialog_button_decline));
        this.listener = listener;
    }

    @Override
    public void handlePositiveButton() {
        super.handlePositiveButton();
        listener.onClickDecline();
    }
}
