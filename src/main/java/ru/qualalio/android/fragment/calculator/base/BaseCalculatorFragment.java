/*
 * Abstract base that joins BaseFragment with CalculatorFragmentInterface and adds no members of
 * its own.
 */
package ru.qualalio.android.fragment.calculator.base;

import ru.qualalio.android.activity.base.BaseFragment;

public abstract class BaseCalculatorFragment extends BaseFragment implements CalculatorFragmentInterface {
}
