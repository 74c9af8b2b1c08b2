/*
 * Click listener holding a receiver, a captured value and a selector kind. onClick casts the
 * receiver and value to the types that kind expects and passes both, with the view, to an instance
 * method or a static method of the receiver's class.
 */
package ru.qualalio.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.dialog.DialogSavePattern;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.network.model2.response.Department;
import ru.evtatia.sdk.auth.api.account.select.adapter.SelectAccountAdapter;
import ru.evtatia.sdk.auth.api.account.select.adapter.SelectAccountItem;
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView;

// Routes a click, together with a captured value, to the handler selected by kind.
public final class ButtonClickListener implements View.OnClickListener {

    public final int kind;
    public final Object rt;
    public final Object obj;

    /**
     * The third argument, named rc, is the selector and is stored in kind.
     */
    public ButtonClickListener(Object receiver, Object value, int rc) {
        this.rt = receiver;
        this.kind = rc;
        this.obj = value;
    }

    @Override
    public final void onClick(View arg) {
        switch (this.kind) {
            // Kind 0 accepts the click and calls nothing.
            case 0:
                break;
            case 1:
                ((DialogSavePattern) this.rt).handleSave((DialogSavePattern.OnDialogSavePatternListener) this.obj, arg);
                break;
            case 2:
                ((FragmentCalculatorFullCargos) this.rt).openDocumentScreen((PriceCalculatorData) this.obj, arg);
                break;
            case 3:
                // In this branch the receiver is the retry callback, not a screen, and the dialog
                // travels as the captured value. Both go to a static companion method.
                DialogServerLoadError.Companion.onRetryButtonClick((DialogServerLoadError.DialogServerErrorRetryButtonClicked) this.rt, (Dialog) this.obj, arg);
                break;
            case 4:
                SelectAccountAdapter.a((SelectAccountAdapter) this.rt, (SelectAccountItem) this.obj, arg);
                break;
            // Every kind above 4 ends here, so rt must be a BankCardView and obj an Intent.
            default:
                BankCardView.b((BankCardView) this.rt, (Intent) this.obj, arg);
                break;
        }
    }
}
