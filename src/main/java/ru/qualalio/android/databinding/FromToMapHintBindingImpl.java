/*
 * Binds the from/to map hint layout to typed view references and carries no data variables.
 * Construction first maps the inflated tree into a ten-slot array using the static id-to-slot
 * table. It then hands each slot to the parent binding with a cast, tags the root and marks the
 * binding dirty. The only mutable state is mDirtyFlags: invalidateAll sets it to 1,
 * executeBindings clears it, hasPendingBindings reads it, and each does so under the instance
 * lock.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FromToMapHintBindingImpl extends FromToMapHintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot in the bindings array. Slot 0 is not listed because the
        // constructor reads it as the root FrameLayout, so the slots here run from 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cityFromToIconsContainer, 1);
        sViewsWithIds.put(R.id.cityFromIcon, 2);
        sViewsWithIds.put(R.id.cityToIcon, 3);
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.cityFromToTextContainer, 5);
        sViewsWithIds.put(R.id.cityFrom, 6);
        sViewsWithIds.put(R.id.cityFromAddress, 7);
        sViewsWithIds.put(R.id.cityTo, 8);
        sViewsWithIds.put(R.id.cityToAddress, 9);
    }

    public FromToMapHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 must be one more than the largest slot, 9, or reading bindings[9] in the
        // constructor would fail.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FromToMapHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example
        // R.id.cityFrom sits at slot 6, so bindings[6] becomes the first TextView. The 0 is the
        // count of observed fields, which agrees with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        this.fromToContainer.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run once super returned, so its all-ones start
        // value is replaced by 1 here and a rebind is requested.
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
            // Nothing is stored; every variable id gets true.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock that invalidateAll also takes makes hasPendingBindings
            // report false afterwards; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
