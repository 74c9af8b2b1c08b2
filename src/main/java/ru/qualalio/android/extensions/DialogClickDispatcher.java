package ru.qualalio.android.extensions;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListAction;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListFragment;

// Routes dialog button clicks to the handler selected by idx.
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final Object target;

    public final int idx;

    public DialogClickDispatcher(final Object target, final int idx) {
        this.idx = idx;
        this.target = target;
    }

    /**
     * idx 0 expects target to be a Function0; any other idx expects a PaymentOptionListFragment, and
     * a mismatched target fails with ClassCastException.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.idx) {
            case 0: {
                dialog.cancel();
                ((Function0) this.target).invoke();
                break;
            }
            default: {
                PaymentOptionListFragment fragment = (PaymentOptionListFragment) this.target;
                PaymentOptionsListAction.a_2 action = PaymentOptionsListAction.a_2.INSTANCE;
                // The dialog closes before the swipe is force-cancelled and the action is
                // dispatched.
                dialog.dismiss();
                fragment.swipeItemHelper.getValue().forceCancel();
                fragment.store().handleAction(action);
                break;
            }
        }
    }
}
