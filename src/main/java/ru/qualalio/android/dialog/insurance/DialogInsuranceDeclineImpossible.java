/*
 * Information-only dialog for when insurance can't be declined. It hides the top text and the
 * negative button, labels the positive button OK, and lists the reasons.
 */
package ru.qualalio.android.dialog.insurance;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.Set;

import ru.qualalio.android.R;

public class DialogInsuranceDeclineImpossible extends DialogInsurance {

    public DialogInsuranceDeclineImpossible(Context context, Set<String> reasons) {
        super(context);
        binding.insuranceDialogTopTextView.setVisibility(View.GONE);
        binding.insuranceDialogBottomTextView.setText(context.getText(R.string.insurance_dialog_text_denial_forbidden));
        binding.negativeButton.setVisibility(View.GONE);
        binding.positiveButton.setText(context.getString(R.string.ok));
        binding.insuranceDialogReasonList.setVisibility(View.VISIBLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.insurance_dialog_text_item);
        // Each string becomes one list row in the Set's iteration order; an empty set leaves the
        // list empty.
        for (String reasonText : reasons)
            adapter.add(reasonText);
        binding.insuranceDialogReasonList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
