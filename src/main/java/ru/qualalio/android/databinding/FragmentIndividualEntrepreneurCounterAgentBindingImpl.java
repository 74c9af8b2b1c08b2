/*
 * Concrete binding for the counter-agent form layout. A single mapBindings pass finds every view
 * by id, and the constructor hands those views to the abstract parent in its parameter order.
 * Pending work is tracked in one dirty-flag word, read and written only inside synchronized
 * blocks. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. No binding expressions are evaluated, so a
 * rebind only resets the flag.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentIndividualEntrepreneurCounterAgentBindingImpl extends FragmentIndividualEntrepreneurCounterAgentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot that mapBindings fills in the bindings array. Slot 0 holds the
     * root FrameLayout, so the ids start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linear_container, 1);
        sViewsWithIds.put(R.id.edit_text_inn, 2);
        sViewsWithIds.put(R.id.edit_text_nomination, 3);
        sViewsWithIds.put(R.id.edit_text_first_name, 4);
        sViewsWithIds.put(R.id.edit_text_surname, 5);
        sViewsWithIds.put(R.id.phone_container, 6);
        sViewsWithIds.put(R.id.phone_region_code, 7);
        sViewsWithIds.put(R.id.phone_main, 8);
        sViewsWithIds.put(R.id.edit_text_email, 9);
        sViewsWithIds.put(R.id.continue_button, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentIndividualEntrepreneurCounterAgentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 11: the root in slot 0 plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentIndividualEntrepreneurCounterAgentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent's parameter order, not in slot order. For example,
        // bindings[10] (continue_button) becomes continueButton and bindings[9] becomes
        // editTextEmail. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[9]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[4]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[3]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
            , (ru.qualalio.android.view.CustomSpinner) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules a rebind right away, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock so that hasPendingBindings and executeBindings see a
        // consistent value. requestRebind is then called outside the lock.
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

    /**
     * Stores nothing; the method returns true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, the only work is to reset the flag to 0, under the same
        // lock that invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
