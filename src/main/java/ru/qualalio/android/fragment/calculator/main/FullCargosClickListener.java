/*
 * Click listener tied to a FragmentCalculatorFullCargos and an int type given at construction;
 * onClick switches on that type.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.view.View;

public final class FullCargosClickListener implements View.OnClickListener {
    public final int type;
    public final FragmentCalculatorFullCargos target;

    public FullCargosClickListener(FragmentCalculatorFullCargos cargos, int type) {
        this.type = type;
        this.target = cargos;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
        }
    }
}
