/*
 * Connects the read-only profile layout to a binding object and holds a single dirty flag for
 * pending rebinds. A static id-to-slot map tells mapBindings where each view goes in a 15-slot
 * array, and the private constructor casts those slots into the superclass fields. The layout
 * declares no variables and no observed fields, so executeBindings only clears the flag. The
 * public constructor builds the array first, because every cast in the private constructor reads
 * from it.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.qualalio.android.R;

public class FragmentProfileReadonlyBindingImpl extends FragmentProfileReadonlyBinding {

    /**
     * There are no included layouts, so mapBindings receives null here and resolves views only
     * through sViewsWithIds.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root view, so the mapped ids take slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvProfileTitle, 1);
        sViewsWithIds.put(R.id.tvEditProfileBtn, 2);
        sViewsWithIds.put(R.id.tvFullNameLabel, 3);
        sViewsWithIds.put(R.id.tvFullName, 4);
        sViewsWithIds.put(R.id.tvBirthDayLabel, 5);
        sViewsWithIds.put(R.id.tvBirthDay, 6);
        sViewsWithIds.put(R.id.tvSexLabel, 7);
        sViewsWithIds.put(R.id.tvSex, 8);
        sViewsWithIds.put(R.id.tvEmailLabel, 9);
        sViewsWithIds.put(R.id.tvEmail, 10);
        sViewsWithIds.put(R.id.tvSendOfficeLabel, 11);
        sViewsWithIds.put(R.id.tvSendOffice, 12);
        sViewsWithIds.put(R.id.tvRecvOfficeLabel, 13);
        sViewsWithIds.put(R.id.tvRecvOffice, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProfileReadonlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the highest mapped slot, 14, plus one. A smaller count would leave the
        // last mapped view without a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentProfileReadonlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The casts follow the superclass
        // constructor's parameter order, not slot order, so tvBirthDay from slot 6 is passed first
        // and tvBirthDayLabel from slot 5 second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once the view is resolved. setRootTag then stores this
        // binding on the root, so later lookups on that view return this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for the no-variable state. The assignment
                // replaces the all-ones start value instead of OR-ing into it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, yet every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so clearing the flags is the whole job. For example,
            // invalidateAll sets 0x1, hasPendingBindings returns true, this resets the flags to 0
            // and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
