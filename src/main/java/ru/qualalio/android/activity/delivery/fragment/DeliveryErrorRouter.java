/*
 * Consumer that finishes a SingleEmitter with either a DeliveryResponse or an error. It works like
 * the success/error bridge, but with a different selector numbering.
 */
package ru.qualalio.android.activity.delivery.fragment;

import ru.qualalio.android.network.model2.response.DeliveryResponse;

import io.reactivex.SingleEmitter;

public final class DeliveryErrorRouter implements io.reactivex.functions.Consumer
{
    public final int switchingField;
    public final SingleEmitter emitter;

    public DeliveryErrorRouter(SingleEmitter emitter, int switchingField) {
        this.switchingField = switchingField;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        // Only selector 2 emits success. Values 0, 1 and any unlisted value emit onError, so for
        // example 5 with a DeliveryResponse argument throws ClassCastException.
        switch (this.switchingField) {
            case 0:
                this.emitter.onError((Throwable) obj);
                break;
            case 1:
                this.emitter.onError((Throwable) obj);
                break;
            case 2:
                this.emitter.onSuccess((DeliveryResponse) obj);
                break;
            default:
                this.emitter.onError((Throwable) obj);
                break;
        }
    }
}
