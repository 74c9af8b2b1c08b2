/*
 * Routes a View click to one of six handlers, chosen by the integer kind fixed at construction, so
 * one listener class can serve several screens and adapters. Each handler gets the stored owner
 * cast to the type that kind expects and the stored payload cast to its argument type. If the kind
 * does not match the objects passed in, a ClassCastException is thrown at click time.
 */
package ru.qualalio.android.activity.delivery.duu;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.qualalio.android.adapter.CargoDetailsAdapter;
import ru.qualalio.android.adapter.FindCargoNominationAdapter;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.view.ProgressActionBarView;
import ru.evtatia.sdk.gui.widgetV2.dialog.YmBottomSheetDialog;

// Shared click listener; kind selects which handler receives the click.
public final class DuuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick a named handler; any other value falls to the bottom-sheet menu branch.
     */
    public final int kind;
    public final Object owner;

    public final Object payload;

    public DuuClickListener(Object owner, Object payload, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((SelectOtherDepartmentActivityBase) this.owner).prepareNextStep(((SelectOtherDepartmentActivityBase) this.owner).getOcr(), (Department) this.payload);
                return;
            case 1:
                ((CargoDetailsAdapter.ProgressItemViewHolder) this.owner).showLateInfo((String) this.payload, view);
                return;
            case 2:
                ((FindCargoNominationAdapter) this.owner).handleRowClick((FindCargoNominationAdapter.ViewHolder) this.payload, view);
                return;
            case 3:
                ((FragmentCalculatorCargos) this.owner).showDialogFromExpress((Integer) this.payload);
                return;
            case 4:
                ProgressActionBarView.onActionClick((ProgressActionBarView) this.owner, (Function1) this.payload, view);
                return;
            default:
                final YmBottomSheetDialog dialog = (YmBottomSheetDialog) this.owner;
                final YmBottomSheetDialog.ContentItem.MenuLargeItem item = (YmBottomSheetDialog.ContentItem.MenuLargeItem) this.payload;
                // The listener receives the item id before dismiss runs, so it is called while the
                // sheet is still showing.
                dialog.getListener().itemClick(item.itemId);
                dialog.dismiss();
                return;
        }
    }
}
