/*
 * A View.OnClickListener that holds a FragmentCalculatorCargos and an integer selector fixed at
 * construction, and branches on that selector when clicked.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.view.View;

public final class CargosClickDelegate implements View.OnClickListener {
    public final int selector;
    public final FragmentCalculatorCargos cargos;

    public CargosClickDelegate(FragmentCalculatorCargos cargos, int selector) {
        this.selector = selector;
        this.cargos = cargos;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
        }
    }
}
