package ru.qualalio.android.fragment.calculator;

import ru.qualalio.android.network.model2.response.DeliveryResponse;

import ag.d_2;
import wf.p_2;

/**
 * Forwards a result to the emitter; type 0 treats the object as a Throwable error, any other type
 * as a DeliveryResponse success.
 */
public final class DeliveryCallback implements d_2 {
    public final int type;
    public final p_2 emitter;

    public DeliveryCallback(p_2 resultEmitter, int i) {

        this.type = i;
        this.emitter = resultEmitter;
    }

    @Override
    public final void b(Object obj) {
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
