/*
 * Binds the select-department fragment layout, whose root container and slider header each host
 * included layouts: a choose-button layout and an other-departments item under the root, a
 * department header under the slider header. It registers the three nested bindings as contained
 * bindings, so invalidation, pending checks, lifecycle owner and binding passes all reach them in
 * step with this binding. A change reported by a nested binding arrives through onFieldChange and
 * sets one bit in mDirtyFlags. executeBindings clears all bits and then runs each child's pass.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ru.qualalio.android.R;

public class FragmentSelectDepartmentBindingImpl extends FragmentSelectDepartmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 the slider header, 2 to 4 the included bindings and 5 to
        // 10 the id-bearing views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The first argument is the slot of the parent that holds the includes, so slot 0 (the
        // root) gets view_choose_button in slot 3 and item_other_departments in slot 4.
        sIncludes.setIncludes(0, new String[] {"view_choose_button", "item_other_departments"},
            new int[] { 3, 4},
            new int[] {ru.qualalio.android.R.layout.view_choose_button, ru.qualalio.android.R.layout.item_other_departments});
        // Slot 1, the slider header, holds header_department in slot 2.
        sIncludes.setIncludes(1, new String[] {"header_department"},
            new int[] { 2},
            new int[] {ru.qualalio.android.R.layout.header_department});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slidingUpPanelLayout, 5);
        sViewsWithIds.put(R.id.mapLayout, 6);
        sViewsWithIds.put(R.id.dragView, 7);
        sViewsWithIds.put(R.id.list, 8);
        sViewsWithIds.put(R.id.viewToolbarBgShadow, 9);
        sViewsWithIds.put(R.id.toolbarElevationShadow, 10);
    }
    /**
     * Bits 0 to 2 mark a changed child and bit 3 a full refresh, as listed at the end of the
     * class; all bits set at start means pending.
     */
    private long mDirtyFlags = -1L;
    public FragmentSelectDepartmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSelectDepartmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 sets one local field per included binding, matching the ids 0 to 2 that
        // onFieldChange switches on.
        super(bindingComponent, root, 3
            , (ru.qualalio.android.databinding.ViewChooseButtonBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (ru.qualalio.android.databinding.HeaderDepartmentBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (ru.qualalio.android.databinding.ItemOtherDepartmentsBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            );
        // Making the child a contained binding routes its change notices and rebind requests
        // through this binding.
        setContainedBinding(this.chooseView);
        this.contentContainer.setTag(null);
        setContainedBinding(this.headerDepartment);
        setContainedBinding(this.otherDepartment);
        // Clears the mapping tag on the slider header, a view not held in any id map, just as on
        // the root container.
        this.sliderHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit; the child bits are not needed because each child
                // is invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        headerDepartment.invalidateAll();
        chooseView.invalidateAll();
        otherDepartment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only after the lock is released, and only if this binding's own flags
        // are clear.
        if (headerDepartment.hasPendingBindings()) {
            return true;
        }
        if (chooseView.hasPendingBindings()) {
            return true;
        }
        if (otherDepartment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Children get the same owner so any LiveData they observe follows the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        headerDepartment.setLifecycleOwner(lifecycleOwner);
        chooseView.setLifecycleOwner(lifecycleOwner);
        otherDepartment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index from the count of 3 given to the super call; any other id
        // is not tracked and yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeChooseView((ru.qualalio.android.databinding.ViewChooseButtonBinding) object, fieldId);
            case 1 :
                return onChangeHeaderDepartment((ru.qualalio.android.databinding.HeaderDepartmentBinding) object, fieldId);
            case 2 :
                return onChangeOtherDepartment((ru.qualalio.android.databinding.ItemOtherDepartmentsBinding) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means the whole included binding changed
    private boolean onChangeChooseView(ViewChooseButtonBinding chooseView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0, e.g. pending 0x8 becomes 0x9, so bits set by other changes are
                    // kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderDepartment(HeaderDepartmentBinding headerDepartment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOtherDepartment(ItemOtherDepartmentsBinding otherDepartment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change arriving during their pass
            // sets a bit again rather than being lost.
            mDirtyFlags = 0;
        }
        // Children run in the same order in which invalidateAll invalidated them.
        executeBindingsOn(headerDepartment);
        executeBindingsOn(chooseView);
        executeBindingsOn(otherDepartment);
    }
    /* flag mapping
        flag 0 (0x1L): chooseView
        flag 1 (0x2L): headerDepartment
        flag 2 (0x4L): otherDepartment
        flag 3 (0x8L): null
    flag mapping end*/
}
