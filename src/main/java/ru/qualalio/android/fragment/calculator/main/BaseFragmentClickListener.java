/*
 * Forwards a view click to a handler on the stored fragment, with the handler chosen by the int
 * type fixed at construction. Each branch casts target to the fragment class that its handler
 * belongs to.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.view.View;

import ru.qualalio.android.activity.base.BaseFragment;

/**
 * If the type passed here leads to a branch that expects a different fragment class than the one
 * passed, the first click throws ClassCastException rather than construction.
 */
public final class BaseFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final BaseFragment target;

    public BaseFragmentClickListener(BaseFragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((FragmentCalculatorCargos) this.target).onActionClick(view);
                return;
            case 1:
                ((FragmentCalculatorComplete) this.target).restartFromTemplate(view);
                return;
            // Any other type casts to FragmentCalculatorFullInfo.
            default:
                ((FragmentCalculatorFullInfo) this.target).onSenderHistoryClick(view);
                return;
        }
    }
}
