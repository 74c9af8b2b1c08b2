/*
 * Adapts one FragmentCalculatorFullCargos to three callback types. A cargo-name tap from
 * FindCargoNominationAdapter goes to applyCargoNameSelection, and the RxJava BiFunction passes two
 * departments to resolveTownsForDepartments and returns its result.
 */
package ru.qualalio.android.fragment.calculator.main;

import ru.qualalio.android.adapter.FindCargoNominationAdapter;
import ru.qualalio.android.network.model2.response.CargoName;
import ru.qualalio.android.network.model2.response.Department;

public final class CargoNominationCallbacks implements
        FindCargoNominationAdapter.Listener,
        io.reactivex.functions.BiFunction,
        io.reactivex.functions.Consumer {
    public final FragmentCalculatorFullCargos cargos;

    public CargoNominationCallbacks(FragmentCalculatorFullCargos cargos) {
        this.cargos = cargos;
    }

    @Override
    public final void accept(Object obj) {
    }

    @Override
    public final Object apply(Object obj1, Object obj2) throws Exception {
        // Both arguments are cast to Department, so a combined stream that emits anything else
        // throws ClassCastException here and ends the stream with that error.
        return cargos.resolveTownsForDepartments((Department) obj1, (Department) obj2);
    }

    @Override
    public final void onClick(CargoName cargoName) {
        cargos.applyCargoNameSelection(cargoName);
    }
}
