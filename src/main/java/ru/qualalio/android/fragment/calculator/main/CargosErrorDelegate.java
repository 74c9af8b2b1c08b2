package ru.qualalio.android.fragment.calculator.main;

/**
 * An error consumer that routes to one of two cargo error handlers. Selector 0 picks the primary
 * handler and any other value picks the alternate.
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
        }
    }
}
