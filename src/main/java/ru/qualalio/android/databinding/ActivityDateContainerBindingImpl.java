/*
 * Binds the date-container layout to typed views and keeps a single dirty flag. The public
 * constructor has mapBindings fill a 6-slot array. The private constructor casts the slots into
 * the superclass fields and keeps the top-level CoordinatorLayout from slot 0 itself.
 * invalidateAll marks a rebind as needed and schedules it. executeBindings clears the mark, and
 * hasPendingBindings reports it, each under the instance lock.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ActivityDateContainerBindingImpl extends ActivityDateContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view IDs to slots 1 to 5. The ID named root takes slot 4 and is the inner
     * ConstraintLayout, not the top-level view in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_back_button, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.container, 5);
    }
    /**
     * The top-level CoordinatorLayout. It is held here because the super call passes only slots 1
     * to 5.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityDateContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 6 covers five mapped IDs plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDateContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass parameters (container, root, toolbar, back button,
        // title). That is why slot 5 comes first and slot 4 second.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after every field is set, so the first bind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit, and it means a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronized like the writers, so a flag set on another thread is visible here.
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
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything needs binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
