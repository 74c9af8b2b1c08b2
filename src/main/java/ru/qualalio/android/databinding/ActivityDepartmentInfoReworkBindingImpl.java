/*
 * Concrete binding for the department-info layout: one pass over the view tree finds the root and
 * the 29 identified views, and the constructor hands them to the abstract parent in field order.
 * The binding holds no variables or observed fields, so the dirty-flag cycle is minimal:
 * invalidateAll sets a single bit and schedules a rebind, and executeBindings only clears the
 * flags. hasPendingBindings reports true from construction until the first executeBindings run.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ActivityDepartmentInfoReworkBindingImpl extends ActivityDepartmentInfoReworkBinding {

    /**
     * Null tells mapBindings that there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * ids use slots 1 through 29.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.department_name, 2);
        sViewsWithIds.put(R.id.department_address, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.work_time_status, 5);
        sViewsWithIds.put(R.id.work_time_diff, 6);
        sViewsWithIds.put(R.id.icon_direction, 7);
        sViewsWithIds.put(R.id.icon_call, 8);
        sViewsWithIds.put(R.id.icon_message, 9);
        sViewsWithIds.put(R.id.desc_direction, 10);
        sViewsWithIds.put(R.id.desc_call, 11);
        sViewsWithIds.put(R.id.desc_message, 12);
        sViewsWithIds.put(R.id.work_time_scheduler, 13);
        sViewsWithIds.put(R.id.space_work_time_scheduler, 14);
        sViewsWithIds.put(R.id.transport_type, 15);
        sViewsWithIds.put(R.id.acceptance, 16);
        sViewsWithIds.put(R.id.gives, 17);
        sViewsWithIds.put(R.id.divider_transport_type_1, 18);
        sViewsWithIds.put(R.id.transport_type_auto, 19);
        sViewsWithIds.put(R.id.transport_type_auto_acceptance_status, 20);
        sViewsWithIds.put(R.id.transport_type_auto_gives_status, 21);
        sViewsWithIds.put(R.id.divider_transport_type_2, 22);
        sViewsWithIds.put(R.id.transport_type_avia, 23);
        sViewsWithIds.put(R.id.transport_type_avia_acceptance_status, 24);
        sViewsWithIds.put(R.id.transport_type_avia_gives_status, 25);
        sViewsWithIds.put(R.id.cargo_limitation_space, 26);
        sViewsWithIds.put(R.id.cargo_limitation, 27);
        sViewsWithIds.put(R.id.cargo_limitation_arrow, 28);
        sViewsWithIds.put(R.id.cargo_limitation_container, 29);
    }
    // views
    @NonNull
    private final ConstraintLayout boundRoot;

    public ActivityDepartmentInfoReworkBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array length, one more than the highest slot, 29, so every index in
        // sViewsWithIds fits. mapBindings walks the tree under root and stores each matching view
        // at its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The casts are ordered by the parent constructor's parameters, not by slot. For example,
     * acceptance, the first view argument, comes from slot 16 because R.id.acceptance was put at
     * 16. A view whose real type differs from its cast makes construction throw
     * ClassCastException. The 0 means no observable fields are tracked.
     */
    private ActivityDepartmentInfoReworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.view.View) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 holds the top view of the layout, which must be a ConstraintLayout for this cast
        // to succeed.
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view, so a
        // later lookup from that view finds this binding.
        this.boundRoot.setTag(null);
        setRootTag(root);
        // Called last so the first scheduled rebind comes after every field is assigned; it also
        // replaces the all-ones initial flags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly 0x1 under the lock; requestRebind then schedules
                // executeBindings, which clears them.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use; any non-zero value counts as
        // pending, including the all-ones initial value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId and any value, including null.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so the switch has no cases and every change report returns
        // false, meaning no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
