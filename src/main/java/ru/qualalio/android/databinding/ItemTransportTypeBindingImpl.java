/*
 * Concrete binding for item_transport_type that finds its views once and keeps no bound data. The
 * public constructor asks mapBindings for an eight-slot array, with the FrameLayout root at 0 and
 * seven id-tagged views at the positions listed in sViewsWithIds. The private constructor reorders
 * those slots into the parent's argument order. After that, only mDirtyFlags changes:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.BlankRadioButton;

public class ItemTransportTypeBindingImpl extends ItemTransportTypeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        // Each number is an array slot, so changing one means changing the matching cast in the
        // private constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.clickableView, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.info_button, 3);
        sViewsWithIds.put(R.id.delivery_diff_title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.appCompatRadioButton, 6);
        sViewsWithIds.put(R.id.divider, 7);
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
        // No observable field is registered, since the parent got a count of 0, so this never
        // reports a change.
        return false;
    }

    public ItemTransportTypeBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private ItemTransportTypeBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Example of the reordering: appCompatRadioButton comes first in the parent's argument
        // list but sits at slot 6, and title, last in the list, sits at slot 2.
        super(component, view, 0, (BlankRadioButton) objArr[6], (LinearLayout) objArr[1], (TextView) objArr[4], (View) objArr[7], (ImageButton) objArr[3], (TextView) objArr[5], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
