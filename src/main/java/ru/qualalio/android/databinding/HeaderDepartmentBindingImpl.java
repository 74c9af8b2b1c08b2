/*
 * Maps the department header tree onto its parent's seven typed fields and keeps the LinearLayout
 * root. The static table gives ids slots 1 to 7, and mapBindings fills an 8-slot array. The
 * constructor then casts those slots into the parent's argument order. A dirty flag is the only
 * state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class HeaderDepartmentBindingImpl extends HeaderDepartmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is absent because the constructor reads it as the root; the other slots must stay
        // below 8.
        sViewsWithIds.put(R.id.infoContainer, 1);
        sViewsWithIds.put(R.id.warehouse, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.clickableView, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.phone, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public HeaderDepartmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one more than the largest slot, 7, so bindings[7] for phone is in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeaderDepartmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.clickableView sits at slot 5, so bindings[5] is cast to LinearLayout and
        // becomes the second argument, clickableView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // The root is held here, its tag is cleared, and setRootTag links the binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones start value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is owed; the read shares the lock with the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any id.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag only; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
