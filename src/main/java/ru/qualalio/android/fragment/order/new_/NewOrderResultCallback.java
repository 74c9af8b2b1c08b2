/*
 * Routes one RxJava Consumer to one of two NewOrderFragment handlers chosen at construction, so
 * the same class can supply both a subscribe-time hook and an error handler.
 */
package ru.qualalio.android.fragment.order.new_;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

public final class NewOrderResultCallback implements Consumer {

    // 0 forwards the subscription to the fragment, anything else forwards an error
    public final int mode;

    public final NewOrderFragment fragment;

    public NewOrderResultCallback(NewOrderFragment newOrderFragment, int mode) {
        this.mode = mode;
        this.fragment = newOrderFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // The emitted value must be a Disposable here and a Throwable in the default
                // branch.
                NewOrderFragment.showCounterpartsProgress(this.fragment, (Disposable) obj);
                break;
            default:
                NewOrderFragment.onDraftError(this.fragment, (Throwable) obj);
                break;
        }
    }
}
