/*
 * Fills the dialog binding from an inflated tree. A static table assigns nine view ids to slots 1
 * through 9, and mapBindings collects them into a 10-slot array whose slot 0 is the
 * ConstraintLayout root. The private constructor then forwards the slots by position. No variables
 * or observable fields exist, so a rebind only clears the dirty flag that construction and
 * invalidateAll set.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ChangeDepartmentDialogBindingImpl extends ChangeDepartmentDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so every slot is either an id view or the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_warning goes to slot 1, which the constructor passes as its last argument,
        // titleWarning.
        sViewsWithIds.put(R.id.title_warning, 1);
        sViewsWithIds.put(R.id.message_warning, 2);
        sViewsWithIds.put(R.id.department_current_name, 3);
        sViewsWithIds.put(R.id.department_current_address, 4);
        sViewsWithIds.put(R.id.direction_logo, 5);
        sViewsWithIds.put(R.id.department_new_name, 6);
        sViewsWithIds.put(R.id.department_new_address, 7);
        sViewsWithIds.put(R.id.button_choose, 8);
        sViewsWithIds.put(R.id.button_next, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChangeDepartmentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: nine ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChangeDepartmentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root is kept here because the parent class has no field for it; the cast requires
        // the layout's top element to be a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and schedules a rebind, so hasPendingBindings is true right
        // after construction.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable is ignored, and the method returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no field is ever observed.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
