/*
 * Bridges a Consumer callback into a SingleEmitter. Type 0 ends the Single with onError using the
 * received Throwable, and any other type completes it with onSuccess using the received
 * DeliveryResponse, which is the reverse of DeliveryCargosCallback's mapping.
 */
package ru.qualalio.android.fragment.calculator;

import ru.qualalio.android.network.model2.response.DeliveryResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;

public final class DeliveryCallback implements Consumer {
    public final int type;
    public final SingleEmitter emitter;

    public DeliveryCallback(SingleEmitter resultEmitter, int i) {

        this.type = i;
        this.emitter = resultEmitter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.emitter.onError((Throwable) obj);
                return;
            default:
                this.emitter.onSuccess((DeliveryResponse) obj);
                return;
        }
    }
}
