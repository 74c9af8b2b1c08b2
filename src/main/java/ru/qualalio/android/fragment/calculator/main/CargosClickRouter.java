package ru.qualalio.android.fragment.calculator.main;

import android.view.View;

/**
 * Routes view clicks to one of two static handlers on the fragment, picked by the type fixed at
 * construction.
 */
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
            case 0:
                FragmentCalculatorCargos.onRouterClick(this.target, view);
                return;
            // Any type other than 0 falls through here, so a new value needs its own case.
            default:
                FragmentCalculatorCargos.onRouterDefaultClick(this.target, view);
                return;
        }
    }
}
