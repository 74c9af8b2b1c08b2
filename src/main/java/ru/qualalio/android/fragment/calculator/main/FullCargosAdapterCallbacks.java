/*
 * Acts as both a CalculatorCargosFullAdapter item listener and an RxJava Consumer bound to a
 * FragmentCalculatorFullCargos.
 */
package ru.qualalio.android.fragment.calculator.main;

import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.fragment.calculator.CalculatorCargosFullAdapter;

import io.reactivex.functions.Consumer;

public final class FullCargosAdapterCallbacks implements Consumer, CalculatorCargosFullAdapter.Listener {
    public final FragmentCalculatorFullCargos target;

    public FullCargosAdapterCallbacks(FragmentCalculatorFullCargos cargos) {
        this.target = cargos;
    }

    @Override
    public final void accept(Object value) {
    }

    /**
     * Clicking a cargo opens EditCargoActivity for its list position, with price data read from
     * the fragment's activity field; the position, not the model, identifies the cargo.
     */
    @Override
    public final void onClick(CargoDataModel model, int position) {
        ru.qualalio.android.activity.EditCargoActivity.startActivityForResult(this.target.getActivity(), position, this.target.activity.getPriceCalculationData());
    }
}
