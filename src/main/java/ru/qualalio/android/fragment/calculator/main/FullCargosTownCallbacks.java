package ru.qualalio.android.fragment.calculator.main;

import ru.qualalio.android.network.model2.response.Town;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

/**
 * Serves both as a two-argument combiner of departure and arrival towns and as the error consumer
 * for town loading.
 */
public final class FullCargosTownCallbacks implements Consumer, BiFunction {
    public final FragmentCalculatorFullCargos target;

    public FullCargosTownCallbacks(FragmentCalculatorFullCargos cargos) {
        this.target = cargos;
    }

    /**
     * Both arguments must be Town instances.
     */
    @Override
    public final Object call(Object from, Object to) {
        return FragmentCalculatorFullCargos.combineTowns(this.target, (Town) from, (Town) to);
    }

    @Override
    public final void accept(Object value) {
        FragmentCalculatorFullCargos.onTownsError(this.target, (Throwable) value);
    }
}
