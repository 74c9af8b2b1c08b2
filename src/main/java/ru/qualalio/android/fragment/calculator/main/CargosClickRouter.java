/*
 * Click listener that keeps a FragmentCalculatorCargos target and an int type set at construction;
 * onClick switches on that type.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.view.View;

public final class CargosClickRouter implements View.OnClickListener {
    public final int type;
    public final FragmentCalculatorCargos target;

    public CargosClickRouter(FragmentCalculatorCargos cargos, int type) {
        this.type = type;
        this.target = cargos;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
        }
    }
}
