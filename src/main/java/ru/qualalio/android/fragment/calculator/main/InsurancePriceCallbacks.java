/*
 * RxJava Consumer tied to a FragmentCalculatorCargos and an int type fixed at construction; accept
 * switches on that type for each received value.
 */
package ru.qualalio.android.fragment.calculator.main;

import java.util.List;

import ru.qualalio.android.network.model2.response.InsurancePrice;

import io.reactivex.functions.Consumer;

public final class InsurancePriceCallbacks implements Consumer {
    public final int type;
    public final FragmentCalculatorCargos target;

    public InsurancePriceCallbacks(FragmentCalculatorCargos cargos, int type) {
        this.type = type;
        this.target = cargos;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
        }
    }
}
