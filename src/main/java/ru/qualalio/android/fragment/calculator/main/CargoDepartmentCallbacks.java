/*
 * Serves as both a SingleOnSubscribe and a Consumer around an untyped target and argument; as a
 * consumer it passes the received list, with argument as the String, to handleCargoNames on
 * target.
 */
package ru.qualalio.android.fragment.calculator.main;

import java.util.List;

import ru.qualalio.android.network.model2.response.Department;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class CargoDepartmentCallbacks implements Consumer, SingleOnSubscribe {
    public final Object target;
    public final Object argument;

    public CargoDepartmentCallbacks(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
    }

    /**
     * Target must be a FragmentCalculatorFullCargos$8 and argument a String, and value must be a
     * List, or a cast throws ClassCastException.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) throws Exception {
        ((FragmentCalculatorFullCargos$8) this.target).handleCargoNames((String) this.argument, (List) value);
    }
}
