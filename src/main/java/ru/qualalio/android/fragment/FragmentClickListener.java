/*
 * Click listener that dispatches to a fragment action chosen by type. Type 0 presses back on the
 * host activity, 1 dismisses FragmentDialogPayFailed, 2 adds a profile phone, 3 passes the view to
 * FragmentSearchCargoFromList, and other values navigate back in OnlinePaymentPersonFragment.
 */
package ru.qualalio.android.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int type;

    public FragmentClickListener(Fragment fragment, int i) {
        type = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Does nothing while the fragment has no activity. The other branches cast the
                // fragment and throw ClassCastException if its class does not match the type.
                if (fragment.getActivity() != null) fragment.getActivity().onBackPressed();
                return;
            case 1:
                ((FragmentDialogPayFailed) fragment).dismiss();
                return;
            case 2:
                ((FragmentProfileSettings) fragment).onAddAdditionalPhone();
                return;
            case 3:
                ((FragmentSearchCargoFromList) fragment).handleViewClick(view);
                return;
            default:
                ((OnlinePaymentPersonFragment) fragment).navigateBack(view);
                return;
        }
    }
}
