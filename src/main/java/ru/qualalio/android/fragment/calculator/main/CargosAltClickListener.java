/*
 * Binds a click listener to a FragmentCalculatorCargos and an int type fixed at construction, so
 * one class can serve several views told apart by type.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.view.View;

public final class CargosAltClickListener implements View.OnClickListener {
    public final int type;
    public final FragmentCalculatorCargos target;

    public CargosAltClickListener(FragmentCalculatorCargos cargos, int type) {
        this.type = type;
        this.target = cargos;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
        }
    }
}
