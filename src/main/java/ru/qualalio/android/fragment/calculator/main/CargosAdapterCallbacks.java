/*
 * Doubles as a cargo-list item listener and an RxJava Consumer over an untyped target. An item
 * click opens EditCargoActivity for the clicked position with the hosting activity's
 * price-calculation data, and a consumed value goes to a handler chosen by type.
 */
package ru.qualalio.android.fragment.calculator.main;

import ru.qualalio.android.activity.EditCargoActivity;
import ru.qualalio.android.activity.PriceCalculationActivity;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.fragment.calculator.CalculatorCargosAdapter;
import ru.qualalio.android.network.model2.response.CargoOnlineRegistrationResponse;

import io.reactivex.functions.Consumer;

public final class CargosAdapterCallbacks implements Consumer, CalculatorCargosAdapter.Listener {
    public final int type;
    public final Object target;

    public CargosAdapterCallbacks(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(CargoDataModel model, int position) {
        // Target must be a FragmentCalculatorCargos attached to a PriceCalculationActivity;
        // onClick reads neither type nor model.
        FragmentCalculatorCargos cargos = (FragmentCalculatorCargos) this.target;
        EditCargoActivity.startActivityForResult(cargos.getActivity(), position, ((PriceCalculationActivity) cargos.getActivity()).getPriceCalculationData());
    }

    @Override
    public final void accept(Object value) throws Exception {
        switch (this.type) {
            // Type 0 makes this an error callback on a FragmentCalculatorFullCargos$8 target, and
            // any other type a success callback on a FragmentCargoCalcFullInfo.
            case 0:
                ((FragmentCalculatorFullCargos$8) this.target).handleLoadError((Throwable) value);
                return;
            default:
                ((FragmentCargoCalcFullInfo) this.target).handleRegistrationResponse((CargoOnlineRegistrationResponse) value);
                return;
        }
    }
}
