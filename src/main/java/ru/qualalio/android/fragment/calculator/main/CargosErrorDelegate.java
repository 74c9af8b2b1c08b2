package ru.qualalio.android.fragment.calculator.main;

/**
 * An error consumer that routes to one of two cargo error handlers. Selector 0 picks the
 * transportation error handler and any other value shows the error.
 */
public final class CargosErrorDelegate implements io.reactivex.functions.Consumer {
    public final int selector;
    public final FragmentCalculatorCargos cargos;

    public CargosErrorDelegate(FragmentCalculatorCargos cargos, int selector) {
        this.selector = selector;
        this.cargos = cargos;
    }

    @Override
    public final void accept(Object obj) {
        switch (selector) {
            case 0:
                cargos.errorCalcTransportationHandler((Throwable) obj);
                return;
            default:
                cargos.showToast((Throwable) obj);
                return;
        }
    }
}
