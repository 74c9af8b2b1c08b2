package ru.qualalio.android.fragment.calculator;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.network.model2.response.DeliveryResponse;

import ag.d_2;
import wf.p_2;

/**
 * Type 0 passes a DeliveryResponse straight to the emitter as success; any other type hands the
 * Throwable to FragmentCalculatorCargos.handleError instead of failing the emitter directly.
 */
public final class DeliveryCargosCallback implements d_2 {
    public final int type;
    public final p_2 emitter;

    public DeliveryCargosCallback(p_2 resultEmitter, int i) {

        this.type = i;
        this.emitter = resultEmitter;
    }

    @Override
    public final void b(Object obj) {
        switch (this.type) {
            case 0:
                this.emitter.onSuccess((DeliveryResponse) obj);
                return;
            default:
                FragmentCalculatorCargos.handleError(this.emitter, (Throwable) obj);
                return;
        }
    }
}
