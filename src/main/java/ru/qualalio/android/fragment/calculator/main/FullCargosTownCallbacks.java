/*
 * Combines two Town values: apply casts both inputs to Town and returns whatever applyDefaultTowns
 * on the stored fragment yields, so it fits RxJava operators such as zip that merge two sources.
 */
package ru.qualalio.android.fragment.calculator.main;

import ru.qualalio.android.network.model2.response.Town;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public final class FullCargosTownCallbacks implements Consumer, BiFunction {
    public final FragmentCalculatorFullCargos target;

    public FullCargosTownCallbacks(FragmentCalculatorFullCargos cargos) {
        this.target = cargos;
    }

    @Override
    public final Object apply(Object from, Object to) throws Exception {
        return this.target.applyDefaultTowns((Town) from, (Town) to);
    }

    @Override
    public final void accept(Object value) {
    }
}
