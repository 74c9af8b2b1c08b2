package ru.qualalio.android.fragment.calculator;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.network.model2.response.DeliveryResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;

/**
 * Type 0 passes a DeliveryResponse straight to the emitter as success; any other type fails the
 * emitter with the Throwable.
 */
public final class DeliveryCargosCallback implements Consumer {
    public final int type;
    public final SingleEmitter emitter;

    public DeliveryCargosCallback(SingleEmitter resultEmitter, int i) {

        this.type = i;
        this.emitter = resultEmitter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.emitter.onSuccess((DeliveryResponse) obj);
                return;
            default:
                this.emitter.onError((Throwable) obj);
                return;
        }
    }
}
