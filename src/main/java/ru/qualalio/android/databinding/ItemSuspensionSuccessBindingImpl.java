/*
 * Concrete binding for item_suspension_success that finds its views once and afterwards holds no
 * data. Its public constructor asks ViewDataBinding.mapBindings to collect the ConstraintLayout
 * root and four id-tagged views into a five-slot array, placed by the numbers in sViewsWithIds.
 * The private constructor then casts those slots into the parent's fields. mDirtyFlags alone
 * tracks pending work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemSuspensionSuccessBindingImpl extends ItemSuspensionSuccessBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        // Slot 0 is the root. The numbers here must match the casts in the private constructor,
        // where slot 2 becomes dateTimeText and slot 1 becomes dateTimeTitle.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.date_time_title, 1);
        sViewsWithIds.put(R.id.date_time_text, 2);
        sViewsWithIds.put(R.id.department_address_title, 3);
        sViewsWithIds.put(R.id.department_address_text, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Nothing is stored; every variable id is reported as set and the value is dropped.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public ItemSuspensionSuccessBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemSuspensionSuccessBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0, (TextView) objArr[2], (TextView) objArr[1], (TextView) objArr[4], (TextView) objArr[3]);
        // -1 marks all bits dirty until invalidateAll below narrows the flag to 1 and schedules
        // the first rebind.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
