/*
 * Binds the edit-cargos layout to typed fields. Ten view ids map to slots 1 through 10 of an
 * eleven-entry array, with slot 0 holding the root RelativeLayout that becomes container. The
 * private constructor casts each slot into the parent's fields. No variables or observed fields
 * exist, so the dirty-flag cycle holds one bit: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentEditCargosBindingImpl extends FragmentEditCargosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.container_warning takes slot 1, which is cast to LinearLayout and passed
        // as containerWarning.
        sViewsWithIds.put(R.id.container_warning, 1);
        sViewsWithIds.put(R.id.imageExpand, 2);
        sViewsWithIds.put(R.id.text_warning, 3);
        sViewsWithIds.put(R.id.text_more, 4);
        sViewsWithIds.put(R.id.paramsContainer, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.weight, 7);
        sViewsWithIds.put(R.id.volume, 8);
        sViewsWithIds.put(R.id.length, 9);
        sViewsWithIds.put(R.id.count, 10);
    }

    public FragmentEditCargosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEditCargosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example, count is
        // slot 10 but the third argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[7]
            );
        this.container.setTag(null);
        // Stores this binding as the root's tag so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single rebind bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; returns true for any id and value, null included.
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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
