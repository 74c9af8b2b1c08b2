/*
 * Concrete binding for layout_profile_header, which nests two instances of
 * item_profile_header_button inside a RelativeLayout. mapBindings fills a 7-entry array, and the
 * constructor hands the slots to the parent and links both included bindings as children.
 * mDirtyFlags carries one bit per included binding plus one whole-layout bit, all guarded by
 * synchronized(this). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also reach settings and then action.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class LayoutProfileHeaderBindingImpl extends LayoutProfileHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both includes sit inside slot 1, the RelativeLayout, and their bindings land in slots 2
        // and 3 in that order; the constructor reads slot 2 as settings and slot 3 as action.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"item_profile_header_button", "item_profile_header_button"},
            new int[] {2, 3},
            new int[] {R.layout.item_profile_header_button,
                R.layout.item_profile_header_button});
        // Slots 4 to 6 are views found by id; there are 7 slots in total, with the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.phone, 5);
        sViewsWithIds.put(R.id.user_uniq_id, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public LayoutProfileHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 is settings and id 1 is action, matching how onFieldChange
        // dispatches them.
        super(bindingComponent, root, 2
            , (ru.qualalio.android.databinding.ItemProfileHeaderButtonBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (ru.qualalio.android.databinding.ItemProfileHeaderButtonBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Both included bindings are linked to this one before invalidateAll calls into them.
        setContainedBinding(this.action);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.settings);
        setRootTag(root);
        // Last step: it needs both included bindings assigned and sets the flags to 0x4.
        invalidateAll();
    }

    /**
     * Overwrites any pending 0x1 or 0x2 with 0x4, invalidates both included bindings, and then
     * schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        settings.invalidateAll();
        action.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are checked under the lock, then settings, then action; the first dirty one
     * returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settings.hasPendingBindings()) {
            return true;
        }
        if (action.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing; returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        settings.setLifecycleOwner(lifecycleOwner);
        action.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * For example, a change on action with fieldId 0 arrives as localFieldId 1, sets bit 0x2 and
     * returns true; any other localFieldId returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettings((ru.qualalio.android.databinding.ItemProfileHeaderButtonBinding) object, fieldId);
            case 1 :
                return onChangeAction((ru.qualalio.android.databinding.ItemProfileHeaderButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Any fieldId other than 0 is ignored and returns false; onChangeAction below follows the same
     * rule for bit 0x2.
     */
    private boolean onChangeSettings(ru.qualalio.android.databinding.ItemProfileHeaderButtonBinding Settings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAction(ru.qualalio.android.databinding.ItemProfileHeaderButtonBinding Action, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all bits first, so changes that arrive while forwarding mark a new pass. It then runs
     * the pending bindings of settings and then of action.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(settings);
        executeBindingsOn(action);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): action
        flag 2 (0x4L): null
    flag mapping end*/
}
