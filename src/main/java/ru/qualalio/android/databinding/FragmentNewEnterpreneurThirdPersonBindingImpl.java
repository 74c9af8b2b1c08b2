/*
 * Binds the fragment_new_enterpreneur_third_person layout to its typed fields by walking the
 * inflated tree once and placing each view in a numbered slot. The static table maps each view id
 * to an array index, and the constructor casts those slots into the parent's fields. The
 * dirty-flag methods run the rebind cycle: invalidateAll marks work and requests a rebind,
 * executeBindings clears the flag, and hasPendingBindings reports whether that clear is still due.
 * No variables or observable fields exist, so executeBindings writes nothing to the views.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public class FragmentNewEnterpreneurThirdPersonBindingImpl extends FragmentNewEnterpreneurThirdPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 1 to 9 go to id-only views, and index 0 belongs to the root. That is why
        // mapBindings below is asked for an array of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inn, 1);
        sViewsWithIds.put(R.id.organizationName, 2);
        sViewsWithIds.put(R.id.surname, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.middle_name, 5);
        sViewsWithIds.put(R.id.phone_region_code, 6);
        sViewsWithIds.put(R.id.phone_main, 7);
        sViewsWithIds.put(R.id.email, 8);
        sViewsWithIds.put(R.id.continue_button, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentNewEnterpreneurThirdPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentNewEnterpreneurThirdPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the table. For example, continueButton takes bindings[9] because
        // continue_button maps to 9, and email takes bindings[8]. The 0 argument means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[1]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[5]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[4]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[7]
            , (ru.qualalio.android.view.CustomSpinner) bindings[6]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[3]
            );
        // The root's tag is cleared first, then setRootTag stores this binding on the root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
