/*
 * Binds the counterpart-list layout to typed views and tracks a single pending-rebind flag. The
 * public constructor has mapBindings fill a 12-slot array from the root down. The private
 * constructor casts the slots and passes them to the superclass, in the superclass parameter
 * order. invalidateAll sets the flag and asks for a rebind. hasPendingBindings reports the flag,
 * and executeBindings clears it. Each access to the flag is synchronized on this instance.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ActivityCounterpartListBindingImpl extends ActivityCounterpartListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 11 to the layout's view IDs, and slot 0 holds the root.
     * new_agent_container takes slot 9, so loadingLayout and progress move to 10 and 11.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.appbar_layout_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.toolbar_title_text_view, 5);
        sViewsWithIds.put(R.id.search_view, 6);
        sViewsWithIds.put(R.id.search_view_button, 7);
        sViewsWithIds.put(R.id.counter_agent_container, 8);
        sViewsWithIds.put(R.id.new_agent_container, 9);
        sViewsWithIds.put(R.id.loadingLayout, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }
    /**
     * The top-level RelativeLayout in slot 0. It is not one of the superclass fields.
     */
    private final RelativeLayout mboundView0;

    public ActivityCounterpartListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 12 covers 11 mapped IDs plus the root. It must grow if sViewsWithIds gets
        // another entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCounterpartListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // slot 10 (loadingLayout) is passed before slot 9 (newAgentContainer) because the
        // parameter list has loadingLayout first. Slot 8 must be a RecyclerView here, or the cast
        // throws.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[11]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so that the requested rebind happens after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, and it means a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read takes the same lock as the writers, so it sees a flag set from another
            // thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means there are no observed fields, so no change ever needs a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass only resets the flag. After that,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything needs binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
