/*
 * Concrete binding for fragment_cargo_check_price with no variables or expressions. It finds five
 * id-bearing views under a ScrollView root and passes them to the parent. The constructor maps the
 * views, clears the root tag, stores itself on the root and marks itself dirty. The first
 * executeBindings only clears that flag.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentCargoCheckPriceBindingImpl extends FragmentCargoCheckPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the views' order in the layout, and slot 0 is the root ScrollView;
        // totalPriceHint takes slot 4 and totalPrice slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inaccurate_calculation_root, 1);
        sViewsWithIds.put(R.id.inaccurate_calculation_text_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.total_price_hint, 4);
        sViewsWithIds.put(R.id.total_price, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView boundView0;

    public FragmentCargoCheckPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids; no included layouts, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCargoCheckPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent argument order differs from slot order: totalPrice is read from slot 5 and
        // totalPriceHint from slot 4, so swapping these indices would swap the two text views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.boundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag, and setRootTag then records this binding on the root.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and marks a pending first pass.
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
        // Returns true for any id although no variables exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only clears flags, as the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
