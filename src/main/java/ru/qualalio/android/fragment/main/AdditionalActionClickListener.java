/*
 * Routes a view click to one of two FragmentAdditional handlers, chosen by the index fixed at
 * construction: 0 goes to onEvaluateClicked, and every other value goes to onEditProfileClicked2.
 */
package ru.qualalio.android.fragment.main;

import android.view.View;

public final class AdditionalActionClickListener implements View.OnClickListener {

    public final int index;
    public final FragmentAdditional fragment;

    public AdditionalActionClickListener(FragmentAdditional fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                fragment.onEvaluateClicked(view);
                return;
            // Any index other than 0 lands here, including negative values.
            default:
                fragment.onEditProfileClicked2(view);
                return;
        }
    }
}
