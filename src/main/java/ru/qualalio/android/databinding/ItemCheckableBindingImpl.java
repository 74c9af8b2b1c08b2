/*
 * Concrete binding for the item_checkable layout. It finds the root ConstraintLayout and cbCheck
 * by id and passes the checkbox to the abstract parent. It has no variables and no observed
 * fields, so executeBindings only resets the dirty flag that invalidateAll sets.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemCheckableBindingImpl extends ItemCheckableBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cbCheck has an id but no expressions, so it is looked up by id into slot 1. Slot 0 is
        // the root.
        sViewsWithIds.put(R.id.cbCheck, 1);
    }

    public ItemCheckableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 2-slot array with the root and the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCheckableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, so onFieldChange never receives a field of its
        // own.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
            );
        // Clears the binding tag on the root container before setRootTag stores the binding on the
        // root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks one pending bind; there are no expressions to track separately.
                mDirtyFlags = 0x1L;
        }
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
            // No variables exist, so every id is accepted without storing anything.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Binding only clears the flag, after which hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Root ConstraintLayout from slot 0. It is kept only to clear its tag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
}
