/*
 * Concrete holder for the default variant of the restore-password layout, with the same slot map
 * as the h600dp variant. mapBindings gathers nine views in one pass, the private constructor hands
 * them to FragmentRestorePasswordBinding in parameter order, and a single dirty flag guarded by
 * the instance lock is the only state kept. invalidateAll sets the flag, hasPendingBindings checks
 * it and executeBindings clears it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentRestorePasswordBindingImpl extends FragmentRestorePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 8, with integer literals and R.id constants treated alike. The
        // root at slot 0 is found by tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(2131362967, 2);
        sViewsWithIds.put(R.id.tvToolbarTitle, 3);
        sViewsWithIds.put(R.id.tvDescription, 4);
        sViewsWithIds.put(R.id.viewLogin, 5);
        sViewsWithIds.put(R.id.etEmail, 6);
        sViewsWithIds.put(2131362122, 7);
        sViewsWithIds.put(2131362123, 8);
    }

    public FragmentRestorePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are allocated, one for each view passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRestorePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here to match the superclass parameters; for example, tvToolbarTitle
        // is slot 3 and tvDescription is slot 4.
        super(bindingComponent, root, 0
            , (ru.qualalio.android.view.DisabledButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (ru.qualalio.android.view.PhoneLoginInputView) bindings[5]
            );
        // Removes the root's binding tag once it has been used.
        this.content.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly one bit, replacing whatever value the flag held.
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
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole effect of executeBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
