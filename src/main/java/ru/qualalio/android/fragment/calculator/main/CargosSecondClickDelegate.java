/*
 * A second View.OnClickListener of the same shape: it keeps a FragmentCalculatorCargos and a
 * selector set at construction, and onClick branches on the selector.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.view.View;

public final class CargosSecondClickDelegate implements View.OnClickListener {
    public final int selector;
    public final FragmentCalculatorCargos cargos;

    public CargosSecondClickDelegate(FragmentCalculatorCargos cargos, int selector) {
        this.selector = selector;
        this.cargos = cargos;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
        }
    }
}
