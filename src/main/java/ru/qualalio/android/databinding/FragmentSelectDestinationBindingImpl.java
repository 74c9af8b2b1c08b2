/*
 * Binds the select-destination fragment layout: it locates thirteen id-bearing views and the root
 * frame, passes the views to the base class and keeps the root frame in a private field. The
 * binding holds no variables, observed fields or includes. Its dirty flag only tracks whether the
 * first pass has run: the constructor marks it dirty and schedules a rebind, and executeBindings
 * clears it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentSelectDestinationBindingImpl extends FragmentSelectDestinationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root frame, so the id map starts at 1 with contentContainer, and 13 ids
        // plus the root need 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentContainer, 1);
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.appbar_layout_container, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.fragmentSelectDestinationSearchEt, 6);
        sViewsWithIds.put(R.id.clear_query, 7);
        sViewsWithIds.put(R.id.iv_nearby, 8);
        sViewsWithIds.put(R.id.recent_addresses, 9);
        sViewsWithIds.put(R.id.progress_bar_background, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.stub, 12);
        sViewsWithIds.put(R.id.layout_show_address_on_map, 13);
    }
    /**
     * The layout root, held here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits set at start, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    public FragmentSelectDestinationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSelectDestinationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base-class constructor, not slot order, e.g. bindings[1] goes
        // to contentContainer as the fifth view; the 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (ru.qualalio.android.view.ClickDrawablesEditText) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Read from slot 0, the root frame, which has no id entry in sViewsWithIds.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the mapping tag on the root frame once lookup is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since bit 0 is the only flag this binding uses.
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
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
