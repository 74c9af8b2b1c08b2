package ru.qualalio.android.fragment.order.new_;

import ag.d_2;

import zf.b_2;

/**
 * Routes one callback interface to one of two fragment handlers, so a single class can serve both
 * the subscription hook and the error hook.
 */
public final class NewOrderResultCallback implements d_2 {

    // 0 forwards the subscription to the fragment, anything else forwards an error
    public final int mode;

    public final NewOrderFragment fragment;

    public NewOrderResultCallback(NewOrderFragment newOrderFragment, int mode) {
        this.mode = mode;
        this.fragment = newOrderFragment;
    }

    @Override
    public final void b(Object obj) {
        // The cast depends on mode; a mismatched mode and payload throws ClassCastException.
        switch (this.mode) {
            case 0:
                NewOrderFragment.showCounterpartsProgress(this.fragment, (b_2) obj);
                break;
            default:
                NewOrderFragment.onDraftError(this.fragment, (Throwable) obj);
                break;
        }
    }
}
