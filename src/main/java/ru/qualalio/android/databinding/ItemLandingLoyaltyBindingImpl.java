/*
 * Creates the concrete binding for the loyalty row: the ConstraintLayout root and five id-tagged
 * views are collected into a six-element array, and the parent receives the views in its own
 * parameter order. No view is bound to data. invalidateAll raises a single dirty bit and asks for
 * a rebind, and executeBindings just clears that bit.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemLandingLoyaltyBindingImpl extends ItemLandingLoyaltyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 follow layout order, from title down to percent_withdraw; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.sum_for_cashback, 3);
        sViewsWithIds.put(R.id.cashback_percent, 4);
        sViewsWithIds.put(R.id.percent_withdraw, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemLandingLoyaltyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLandingLoyaltyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
        // Parameter order differs from slot order: cashbackPercent is slot 4, divider 2,
        // percentWithdraw 5, sumForCashback 3 and title 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) _bindings[4]
            , (android.view.View) _bindings[2]
            , (android.widget.TextView) _bindings[5]
            , (android.widget.TextView) _bindings[3]
            , (android.widget.TextView) _bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; since that only clears the flag, a rebind changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
