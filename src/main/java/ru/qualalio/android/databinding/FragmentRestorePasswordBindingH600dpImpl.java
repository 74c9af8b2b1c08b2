/*
 * Concrete holder for the h600dp variant of the restore-password layout. The public constructor
 * collects nine views into an array with mapBindings, and the private constructor casts them into
 * the fields of FragmentRestorePasswordBinding. The other overrides keep one dirty flag under the
 * instance lock: invalidateAll sets it, hasPendingBindings tests it and executeBindings resets it.
 * No binding expression updates a view here.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentRestorePasswordBindingH600dpImpl extends FragmentRestorePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 are found by id; literal integer keys are looked up the same way as R.id
        // constants. Slot 0, the root, is left out and is located through its tag.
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

    public FragmentRestorePasswordBindingH600dpImpl(@Nullable DataBindingComponent
            bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRestorePasswordBindingH600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order; for example, btnRestore comes from
        // slot 7 and content from slot 0.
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
        // Clears the tag that mapBindings used to find the root container.
        this.content.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Resets the flag without touching any view, so pending work ends here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
