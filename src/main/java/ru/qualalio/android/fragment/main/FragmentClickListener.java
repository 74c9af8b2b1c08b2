package ru.qualalio.android.fragment.main;

import android.view.View;

import ru.qualalio.android.activity.base.BaseFragment;

/**
 * Dispatches a click for one of two fragment types by index. With 0 it calls FragmentAdditional's
 * feedback handler; otherwise it passes the fragment to the static
 * FragmentPaymentCargoSuccess.onViewClicked.
 */
public final class FragmentClickListener implements View.OnClickListener {

    public final int index;
    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            // The BaseFragment given at construction must be the type this index expects, or the
            // cast fails at click time.
            case 0:
                ((FragmentAdditional) fragment).onFeedbackClicked2(view);
                return;
            default:
                FragmentPaymentCargoSuccess.onViewClicked((FragmentPaymentCargoSuccess) fragment, view);
                return;
        }
    }
}
