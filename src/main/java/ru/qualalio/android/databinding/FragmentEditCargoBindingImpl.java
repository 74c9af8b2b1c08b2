/*
 * Binds the edit-cargo layout to typed fields. Six view ids map to slots 1 through 6 of a
 * seven-entry array, with slot 0 holding the root ConstraintLayout that becomes contentContainer.
 * The private constructor casts each slot for the parent. Without variables or observed fields,
 * invalidateAll only sets one dirty bit and schedules a rebind, and executeBindings only clears
 * it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentEditCargoBindingImpl extends FragmentEditCargoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.cargo_list takes slot 1, which is cast to RecyclerView and passed as
        // cargoList.
        sViewsWithIds.put(R.id.cargo_list, 1);
        sViewsWithIds.put(R.id.summary, 2);
        sViewsWithIds.put(R.id.summary_title, 3);
        sViewsWithIds.put(R.id.total_volume, 4);
        sViewsWithIds.put(R.id.total_weight, 5);
        sViewsWithIds.put(R.id.add_cargo, 6);
    }

    public FragmentEditCargoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEditCargoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 6 comes first as
        // addCargo.
        super(bindingComponent, root, 0
            , (com.github.clans.fab.FloatingActionButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's tag, which mapBindings used to find it; the root needs no id entry
        // because it is slot 0.
        this.contentContainer.setTag(null);
        setRootTag(root);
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
            // Any nonzero value counts, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
