/*
 * Holds a FragmentCalculatorCargos and a type fixed in the constructor, letting one listener class
 * be attached to several views and dispatch by type.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.view.View;

public final class CargosPrimaryClickListener implements View.OnClickListener {
    public final int type;
    public final FragmentCalculatorCargos target;

    public CargosPrimaryClickListener(FragmentCalculatorCargos cargos, int type) {
        this.type = type;
        this.target = cargos;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
        }
    }
}
