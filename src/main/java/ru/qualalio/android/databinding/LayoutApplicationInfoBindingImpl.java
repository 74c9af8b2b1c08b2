/*
 * Concrete binding for layout_application_info: its constructor resolves a ConstraintLayout root
 * and eight id-tagged views, and nothing is bound afterwards. mapBindings returns a nine-slot
 * array laid out by sViewsWithIds, and the private constructor casts and reorders the slots into
 * the parent's fields. mDirtyFlags is the only mutable state, set to 1 by invalidateAll and
 * cleared by executeBindings.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

public class LayoutApplicationInfoBindingImpl extends LayoutApplicationInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers follow the listing order here, from appbar_layout at 1 to button_next at 8,
        // and the constructor casts rely on them.
        sparseIntArray.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.cargo_code, 3);
        sViewsWithIds.put(R.id.info, 4);
        sViewsWithIds.put(R.id.about_branch, 5);
        sViewsWithIds.put(R.id.disposal_info, 6);
        sViewsWithIds.put(R.id.read_order, 7);
        sViewsWithIds.put(R.id.button_next, 8);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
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
        // No observed fields exist, since the parent was given a count of 0, so field changes are
        // always ignored.
        return false;
    }

    public LayoutApplicationInfoBindingImpl(DataBindingComponent component, View view) {
        // 9 slots: the root plus the eight mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private LayoutApplicationInfoBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Example: aboutBranch is the parent's first argument but sits at slot 5, and buttonNext,
        // fourth in the list, is slot 8.
        super(component, view, 0, (TextView) objArr[5], (AppBarLayout) objArr[1], (ImageView) objArr[2], (TextView) objArr[8], (TextView) objArr[3], (TextView) objArr[6], (TextView) objArr[4], (TextView) objArr[7]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
