/*
 * Concrete binding for the item_cashback_privileges layout. It locates the root ConstraintLayout
 * plus the sum and percent views by id and hands them to the abstract parent. It declares no
 * variables and observes nothing, so a bind pass only clears the dirty flag.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemCashbackPrivilegesBindingImpl extends ItemCashbackPrivilegesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // sum and percent have ids but no expressions, so they are located by id into slots 1 and
        // 2. Slot 0 is the root.
        sViewsWithIds.put(R.id.sum, 1);
        sViewsWithIds.put(R.id.percent, 2);
    }

    public ItemCashbackPrivilegesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array: the root, sum and percent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCashbackPrivilegesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. The argument order matches the parent constructor:
        // percent first, then sum.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tag on the root container before setRootTag puts the binding's own
        // tag on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing is bound, so a single bit is enough to mark one bind as pending.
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
        // With no expressions, binding consists only of clearing the flag, which makes
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Root ConstraintLayout taken from slot 0. It is kept only to clear its tag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
}
