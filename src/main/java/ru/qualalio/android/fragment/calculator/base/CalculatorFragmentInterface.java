/*
 * Callbacks a calculator fragment must implement, taking no results back, with only dataReady
 * carrying an argument.
 */
package ru.qualalio.android.fragment.calculator.base;

public interface CalculatorFragmentInterface {
    void dataReady(boolean ready);

    void notifyPriceChange();

    void notifyRetrySuccess();

    void notifyServerError();

    void updateInsurancePrice();

    void updateList();
}
