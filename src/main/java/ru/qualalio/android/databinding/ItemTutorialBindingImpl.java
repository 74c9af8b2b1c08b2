/*
 * Concrete binding for item_tutorial that looks up a ConstraintLayout root and five id-tagged
 * views once and then evaluates nothing. mapBindings returns a six-slot array arranged by
 * sViewsWithIds, and the private constructor casts the slots into the parent's fields. The
 * dirty-flag methods only move mDirtyFlags between 1 after invalidateAll and 0 after
 * executeBindings.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemTutorialBindingImpl extends ItemTutorialBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        // The slots follow the order in which the ids are listed here, not the field order, so
        // btnLogin is slot 4 although it is the parent's first argument.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.btnLogin, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // The value is discarded, and true is returned for every id.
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

    public ItemTutorialBindingImpl(DataBindingComponent component, View view) {
        // 6 slots: the root plus ivImage, tvTitle, tvMessage, btnLogin and btnNext.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemTutorialBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0, (TextView) objArr[4], (TextView) objArr[5], (ImageView) objArr[1], (TextView) objArr[3], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's tag before setRootTag records this binding on the view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
