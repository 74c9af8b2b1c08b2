/*
 * Used as both a SingleOnSubscribe and a Consumer on a FragmentCalculatorFullCargos; as a consumer
 * it hands the received list to handleClientTermLoaded.
 */
package ru.qualalio.android.fragment.calculator.main;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class FullCargosCallbacks implements SingleOnSubscribe, Consumer {
    public final int type;
    public final FragmentCalculatorFullCargos target;

    public FullCargosCallbacks(FragmentCalculatorFullCargos cargos, int type) {
        this.type = type;
        this.target = cargos;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Every type reaches the default branch, and value must be a List or the cast throws
        // ClassCastException.
        switch (this.type) {
            default:
                this.target.handleClientTermLoaded((List) value);
                return;
        }
    }
}
