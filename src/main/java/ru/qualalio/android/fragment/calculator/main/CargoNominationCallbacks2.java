/*
 * Holds a FragmentCalculatorCargos as target for both a FindCargoNominationAdapter item-click
 * listener and an RxJava Consumer, so one object can be registered in either role.
 */
package ru.qualalio.android.fragment.calculator.main;

import ru.qualalio.android.adapter.FindCargoNominationAdapter;
import ru.qualalio.android.network.model2.response.CargoName;
import ru.qualalio.android.network.model2.response.IntakePeriodResponse;

import io.reactivex.functions.Consumer;

public final class CargoNominationCallbacks2 implements FindCargoNominationAdapter.Listener, Consumer {
    public final FragmentCalculatorCargos target;

    public CargoNominationCallbacks2(FragmentCalculatorCargos cargos) {
        this.target = cargos;
    }

    @Override
    public final void onClick(CargoName name) {
    }

    @Override
    public final void accept(Object value) {
    }
}
