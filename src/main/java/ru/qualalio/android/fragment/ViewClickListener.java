/*
 * Click listener over an untyped target, dispatching by type. Type 0 passes the view to
 * ChoosePayerFragment.chooseMultiplePayers, and 1 presses back on FragmentSearchCargoFromList's
 * activity. Other values mark the forwarder-order tutorial complete and hide the target Group.
 */
package ru.qualalio.android.fragment;

import android.view.View;

import androidx.constraintlayout.widget.Group;

public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ViewClickListener(Object obj, int i) {
        type = i;
        target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((ChoosePayerFragment) target).chooseMultiplePayers(view);
                return;
            case 1:
                ((FragmentSearchCargoFromList) target).activity.onBackPressed();
                return;
            default:
                // In this branch the target must be a ConstraintLayout Group. The tutorial flag is
                // written before the cast, so it is set even if the cast throws.
                ru.qualalio.android.data.TutorialData.INSTANCE.setOrderForwarderComplete(true); ((Group) target).setVisibility(View.GONE);
                return;
        }
    }
}
