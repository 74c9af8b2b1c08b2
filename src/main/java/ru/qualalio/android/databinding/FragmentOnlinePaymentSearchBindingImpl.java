/*
 * Fills the view handles of the search screen by mapping the RelativeLayout root and nine views
 * with ids into a ten-slot array, then passing them in the order the abstract superclass declares.
 * Nothing is bound or observed, so the single dirty bit only tracks whether a rebind is pending.
 * invalidateAll sets it and executeBindings clears it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.qualalio.android.R;

public class FragmentOnlinePaymentSearchBindingImpl extends FragmentOnlinePaymentSearchBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 9, and slot 0 holds the root, which gives the array size of 10
        // used below.
        sViewsWithIds.put(R.id.fragment_online_payment_toolbar_layout, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.buttons_barrier, 4);
        sViewsWithIds.put(R.id.menu_toolbar_clear_button, 5);
        sViewsWithIds.put(R.id.menu_toolbar_scan_button, 6);
        sViewsWithIds.put(R.id.empty_history_list, 7);
        sViewsWithIds.put(R.id.recent_addresses, 8);
        sViewsWithIds.put(R.id.counter_agent_container, 9);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentOnlinePaymentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from root before the casts in the private constructor read
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOnlinePaymentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The cast order follows the superclass parameters (back button,
        // barrier, the two frames, toolbar, clear, scan, list, search field), not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.EditText) bindings[3]
            );
        // The root is typed as RelativeLayout here, so this cast fails if the root element of the
        // layout is a different type.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x1.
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
        boolean variableSet = true;
            // No id is checked, so this returns true for any input.
            return variableSet;
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply. Clearing the bits makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
