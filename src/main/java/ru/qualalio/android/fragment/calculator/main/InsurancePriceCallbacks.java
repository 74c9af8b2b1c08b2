package ru.qualalio.android.fragment.calculator.main;

import java.util.List;

import ru.qualalio.android.network.model2.response.InsurancePrice;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Serves both as a list mapping function and as a consumer of insurance results.
 */
public final class InsurancePriceCallbacks implements Consumer, Function {
    public final int type;
    public final FragmentCalculatorCargos target;

    public InsurancePriceCallbacks(FragmentCalculatorCargos cargos, int type) {
        this.type = type;
        this.target = cargos;
    }

    /**
     * Ignores type; always maps through the fragment's insurance list mapping.
     */
    @Override
    public final Object apply(Object value) {
        return FragmentCalculatorCargos.mapInsuranceList(this.target, (List) value);
    }

    @Override
    public final void accept(Object value) {
        // Type 0 expects a single InsurancePrice; any other type expects a List.
        switch (this.type) {
            case 0:
                FragmentCalculatorCargos.onInsurancePriceReceived(this.target, (InsurancePrice) value);
                return;
            default:
                FragmentCalculatorCargos.onInsuranceListReceived(this.target, (List) value);
                return;
        }
    }
}
