/*
 * Concrete binding for fragment_counter_agent_container. It assigns each of the ten id-bearing
 * views and the RelativeLayout root a slot, and mapBindings fills those slots from the inflated
 * tree. The views are then cast and handed to the base constructor. No variables or observable
 * fields exist, so the rebind cycle only toggles mDirtyFlags. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it, all under synchronized(this).
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

public class FragmentCounterAgentContainerBindingImpl extends FragmentCounterAgentContainerBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 10, and slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.appbar_layout_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.search_view, 5);
        sViewsWithIds.put(R.id.menu_toolbar_button, 6);
        sViewsWithIds.put(R.id.new_card_view, 7);
        sViewsWithIds.put(R.id.icon_new_counter_agent, 8);
        sViewsWithIds.put(R.id.new_counter_text, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentCounterAgentContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots are the root plus ten ids. The count must exceed the highest slot, which is
        // recycler_view at 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCounterAgentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts depend on the slot order. For example, recyclerView is passed eighth but read from
        // slot 10, and searchView is passed ninth from slot 5.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (CardView) bindings[7]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[10]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[3]
            );
        // The root is a RelativeLayout, and it is kept here because the base class has no field
        // for it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the root view point back to this binding.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, since nothing is tracked separately.
                mDirtyFlags = 0x1L;
        }
        // The pass runs later, so repeated calls before it runs still lead to one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while ignoring the value, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (localFieldCount 0), so this never requests a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
