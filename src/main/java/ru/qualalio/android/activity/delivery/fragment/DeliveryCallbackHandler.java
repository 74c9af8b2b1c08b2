/*
 * Bridges an RxJava Consumer callback to a SingleEmitter so a delivery request can finish a
 * Single. The int given at construction decides whether the received object completes the Single
 * as a success or as an error.
 */
package ru.qualalio.android.activity.delivery.fragment;

import ru.qualalio.android.network.model2.response.DeliveryResponse;

import io.reactivex.SingleEmitter;

public final class DeliveryCallbackHandler implements io.reactivex.functions.Consumer
{
    public final int switchingField;
    public final SingleEmitter emitter;

    public DeliveryCallbackHandler(SingleEmitter emitter, int switchingField) {
        this.switchingField = switchingField;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        // Selector 0 casts the object to DeliveryResponse and emits success. Every other value
        // casts it to Throwable, so passing a non-Throwable there throws ClassCastException.
        switch (this.switchingField) {
            case 0:
                this.emitter.onSuccess((DeliveryResponse) obj);
                break;
            case 1:
                this.emitter.onError((Throwable) obj);
                break;
            default:
                this.emitter.onError((Throwable) obj);
                break;
        }
    }
}
