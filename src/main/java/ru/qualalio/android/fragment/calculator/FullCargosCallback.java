/*
 * Adapts Consumer callbacks onto one SingleEmitter, with the type deciding what the value is and
 * how the Single ends. Type 0 hands a List to FragmentSelectAddress.emitTownResult, type 1 fails
 * with a Throwable, types 2 and 3 succeed with a Boolean or a DeliveryResponse, and any other type
 * succeeds with the raw value.
 */
package ru.qualalio.android.fragment.calculator;

import java.util.List;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.network.model2.response.DeliveryResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;

public final class FullCargosCallback implements Consumer {
    public final int type;
    public final SingleEmitter emitter;

    public FullCargosCallback(SingleEmitter resultEmitter, int i) {

        this.type = i;
        this.emitter = resultEmitter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.type) {
            case 0:
                // The emitter itself is passed to emitTownResult, so completing the Single for
                // type 0 is left to that static helper.
                FragmentSelectAddress.emitTownResult(this.emitter, (List) obj);
                return;
            case 1:
                this.emitter.onError((Throwable) obj);
                return;
            case 2:
                this.emitter.onSuccess((Boolean) obj);
                return;
            case 3:
                this.emitter.onSuccess((DeliveryResponse) obj);
                return;
            default:
                this.emitter.onSuccess(obj);
                return;
        }
    }
}
