/*
 * Lets the user pick standard or non-standard hard packaging, with each row showing its price, and
 * writes the choice straight into the PriceCalculatorData passed in. The two rows reuse one layout
 * and are told apart by container id, and the code keeps their radio buttons mutually exclusive by
 * hand. Save asks the holder fragment to recompute the price before closing. update refreshes the
 * price labels while the dialog stays open, and setCallback can replace the save behaviour.
 */
package ru.qualalio.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;

import androidx.core.content.ContextCompat;

public class DialogHardPackage {

    @NonNull private final MaterialDialog dialog;
    @NonNull private final PriceCalculatorData priceCalculatorData;
              /**
               * Kept as fields so that update can rewrite the two price labels after construction.
               */
              private final TextView subtitleStandart;
              private final TextView subtitleNonStandart;

    private DialogHardPackage(@NonNull Context context, @NonNull PriceCalculatorData priceCalculatorData, @NonNull final FragmentCalculatorCargos holder) {
        this.priceCalculatorData = priceCalculatorData;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.customView(R.layout.dialog_hard_package, false);
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));
        builder.autoDismiss(false);
        builder.positiveText(R.string.save);
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));

        // Save recomputes the price through the holder before dismissing; auto-dismiss is off, so
        // without this dismiss the dialog would stay open.
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                holder.updateHPPrice();
                dialog.dismiss();
            }
        });

        this.dialog = builder.build();

        View vTypeStandart = this.dialog.findViewById(R.id.type_standart);
        View vTypeNonStandart = this.dialog.findViewById(R.id.type_non_standart);

        // Both rows use the same inner ids, so each lookup is scoped to its row container rather
        // than to the whole dialog.
        final RadioButton buttonStandart = (RadioButton)vTypeStandart.findViewById(R.id.appCompatRadioButton);
        final RadioButton buttonNonStandart = (RadioButton)vTypeNonStandart.findViewById(R.id.appCompatRadioButton);

        TextView tvTitleStandart = (TextView)vTypeStandart.findViewById(R.id.title);
        TextView tvTitleNonStandart = (TextView)vTypeNonStandart.findViewById(R.id.title);

        subtitleStandart = (TextView)vTypeStandart.findViewById(R.id.subtitle);
        subtitleNonStandart = (TextView)vTypeNonStandart.findViewById(R.id.subtitle);

        tvTitleStandart.setText(R.string.hard_package_standart);
        tvTitleNonStandart.setText(R.string.hard_package_non_standart);

        subtitleStandart.setText(String.valueOf(priceCalculatorData.getStandartHardPackagePrice()));
        subtitleNonStandart.setText(String.valueOf(priceCalculatorData.getNonStandartHardPackagePrice()));

        // The initial check follows the data: a false isStandartHardPackage checks the
        // non-standard button.
        if (priceCalculatorData.isStandartHardPackage()) {
            buttonStandart.setChecked(true);
        } else {
            buttonNonStandart.setChecked(true);
        }

        // The buttons sit in separate row views, so checking one does not uncheck the other. Each
        // click therefore writes the flag and then sets both buttons explicitly.
        buttonStandart.setOnClickListener(view -> setStandartPackage(buttonStandart, buttonNonStandart));
        buttonNonStandart.setOnClickListener(view -> setNonStandartPackage(buttonStandart, buttonNonStandart));

        this.dialog.show();
    }

    private void setNonStandartPackage(RadioButton buttonStandart, RadioButton buttonNonStandart) {
        priceCalculatorData.setStandartHardPackage(false);
        buttonStandart.setChecked(false);
        buttonNonStandart.setChecked(true);
    }

    void setStandartPackage(RadioButton buttonStandart, RadioButton buttonNonStandart) {
        priceCalculatorData.setStandartHardPackage(true);
        buttonStandart.setChecked(true);
        buttonNonStandart.setChecked(false);
    }

    /**
     * Replaces the click handler on the dialog's positive button.
     */
    public void setCallback(View.OnClickListener callback) {
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener(callback);
    }

    @NonNull
    public static DialogHardPackage show(@NonNull Context context, @NonNull PriceCalculatorData priceCalculatorData, @NonNull FragmentCalculatorCargos holder) {
        return new DialogHardPackage(context, priceCalculatorData, holder);
    }

    public void dismiss() {
        if (null != this.dialog) {
            this.dialog.dismiss();
        }
    }

    /**
     * Only the labels change. The radio buttons keep writing to the PriceCalculatorData given at
     * construction, even if a different object is passed here.
     */
    public void update(@NonNull PriceCalculatorData priceCalculatorData) {
        subtitleStandart.setText(String.valueOf(priceCalculatorData.getStandartHardPackagePrice()));
        subtitleNonStandart.setText(String.valueOf(priceCalculatorData.getNonStandartHardPackagePrice()));
    }
}
