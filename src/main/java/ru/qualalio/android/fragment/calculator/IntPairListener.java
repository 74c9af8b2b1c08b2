/*
 * Size listener that forwards a reported pair of ints to a fragment chosen by type. Type 0 passes
 * the fragment and both values to the static FragmentSelectDepartment.applyMapTopMargin, and any
 * other type calls fitLabelText on a FragmentTracking.
 */
package ru.qualalio.android.fragment.calculator;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.main.FragmentTracking;

import viewhelpers.ViewSizeHelper;

public final class IntPairListener implements ViewSizeHelper.SizeListener {
    public final int type;
    public final BaseFragment fragment;

    public IntPairListener(BaseFragment baseFragment, int i) {

        this.type = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onSize(int i, int i2) {
        switch (this.type) {
            case 0:
                FragmentSelectDepartment.applyMapTopMargin((FragmentSelectDepartment) this.fragment, i, i2);
                return;
            // Each branch casts the stored BaseFragment to a specific class, so the fragment
            // passed in must match the type given with it.
            default:
                ((FragmentTracking) this.fragment).fitLabelText(i, i2);
                return;
        }
    }
}
