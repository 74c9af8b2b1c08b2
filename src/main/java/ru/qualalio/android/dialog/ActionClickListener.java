/*
 * Handles clicks for several unrelated screens, choosing the behaviour from the int $t given to
 * the constructor and casting f$0 and f$1 to the types that branch expects. Branch 2 forwards to
 * FragmentCalculatorFullCargos.openInsuranceScreen. Branch 3 reports a bottom-sheet menu item's
 * itemId to the sheet's listener, then dismisses the sheet. Any value outside 0 to 3 sends a Pay
 * action, built from a SavedCardInfo holding the CVC string, to the ContractFragment's store. If
 * $t does not match the objects passed in, the cast fails with a ClassCastException when the view
 * is clicked, not at construction.
 */
package ru.qualalio.android.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref.ObjectRef;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.evtatia.sdk.gui.widgetV2.dialog.YmBottomSheetDialog;
import ru.evtatia.sdk.kassa.payments.contract.ContractFragment;
import ru.evtatia.sdk.kassa.payments.model.SavedCardInfo;
import app.utils.Assertions;

public final class ActionClickListener implements View.OnClickListener {
    public final /* synthetic */ int $t;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    /**
     * The three values are stored without checks; whether obj, obj2 and i fit together is found
     * out only when a click casts them.
     */
    public /* synthetic */ ActionClickListener(Object obj, Object obj2, int i) {
        this.$t = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    public final void onClick(View view) {
        switch (this.$t) {
            // The ObjectRef's element is read only at click time, so the Function0 stored there at
            // that moment runs, after the dialog's dismiss call.
            case 0:
                ((android.app.AlertDialog) this.f$0).dismiss();
                ((kotlin.jvm.functions.Function0) ((ObjectRef) this.f$1).element).invoke();
                return;
            case 1:
                return;
            case 2:
                ((FragmentCalculatorFullCargos) this.f$0).openInsuranceScreen((PriceCalculatorData) this.f$1, view);
                return;
            case 3:
                YmBottomSheetDialog bottomSheet = (YmBottomSheetDialog) this.f$0;
                YmBottomSheetDialog.ContentItem.MenuItem item = (YmBottomSheetDialog.ContentItem.MenuItem) this.f$1;
                YmBottomSheetDialog.Companion companion = YmBottomSheetDialog.Companion;
                Assertions.checkParameterNotNull(bottomSheet, "this$0");
                Assertions.checkParameterNotNull(item, "$item");
                // The listener gets the item id before the sheet is dismissed.
                bottomSheet.getListener().itemClick(item.itemId);
                bottomSheet.dismiss();
                return;
            default:
                ContractFragment contract = (ContractFragment) this.f$0;
                String cvc = (String) this.f$1;
                Assertions.checkParameterNotNull(contract, "this$0");
                Assertions.checkParameterNotNull(cvc, "$cvc");
                int i = ContractFragment.classLoadMarker;
                contract.store().handleAction(new ru.evtatia.sdk.kassa.payments.contract.ContractAction.Pay(new SavedCardInfo(cvc)));
                return;
        }
    }
}
