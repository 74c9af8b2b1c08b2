/*
 * Builds the view_purchase_sum binding from an array of root views rather than a single root. No
 * id table is supplied, so mapBindings has only the views' layout tags to place them by, filling a
 * four-slot array. The constructor hands those views to the parent, then clears their tags. No
 * variables are bound, and the dirty flag only tracks whether a pass is pending.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewPurchaseSumBindingImpl extends ViewPurchaseSumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null, because every bound view is placed by tag rather than by id.
        sViewsWithIds = null;
    }

    public ViewPurchaseSumBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Every root is searched. The array size of 4 is one slot per bound view, with no slot
        // kept for a separate container.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ViewPurchaseSumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root serves as the binding's main root. Slot 0 maps to purchaseAmountTv, not
        // the divider, so the slot numbers do not follow field order.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[1]
            , (ru.qualalio.android.view.PercentCircleView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[0]
            );
        // Tags are cleared only after mapping has finished reading them.
        this.divider.setTag(null);
        this.progressCircle.setTag(null);
        this.purchaseAmountInfo.setTag(null);
        this.purchaseAmountTv.setTag(null);
        // Tags every root with this binding, not just roots[0].
        setRootTag(roots);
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
            // Stays true from construction until the first executeBindings, since invalidateAll
            // leaves the flag at 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id.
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
            // There is nothing to write into the views, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
