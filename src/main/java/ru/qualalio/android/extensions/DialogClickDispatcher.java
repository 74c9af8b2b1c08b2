package ru.qualalio.android.extensions;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.kassa.payments.paymentOptionList.h_2;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.m_2;
import ru.evtatia.sdk.kassa.payments.ui.swipe.SwipeItemHelper;

// Routes dialog button clicks to the handler selected by idx.
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final Object target;

    public final int idx;

    public DialogClickDispatcher(final Object target, final int idx) {
        this.idx = idx;
        this.target = target;
    }

    /**
     * idx 0 expects target to be a Function0; any other idx expects an m_2, and a mismatched target
     * fails with ClassCastException.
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
                m_2 fragment = (m_2) this.target;
                h_2.a_2 action = h_2.a_2.a;
                // The dialog closes before the swipe is force-cancelled and the action is
                // dispatched.
                dialog.dismiss();
                ((SwipeItemHelper) fragment.h.getValue()).forceCancel();
                fragment.b().handleAction(action);
                break;
            }
        }
    }
}
