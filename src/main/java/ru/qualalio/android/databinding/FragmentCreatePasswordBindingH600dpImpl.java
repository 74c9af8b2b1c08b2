/*
 * Binding implementation named FragmentCreatePasswordBindingH600dpImpl for the
 * fragment_create_password layout, whose root is a ConstraintLayout. It maps seven id-bearing
 * views into slots and passes them to FragmentCreatePasswordBinding, with null for scrollView.
 * There are no variables or observed fields. The rebind cycle only sets mDirtyFlags in
 * invalidateAll and clears it in executeBindings, under synchronized(this).
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.DisabledButton;
import ru.qualalio.android.view.PasswordEditTextView;

public class FragmentCreatePasswordBindingH600dpImpl extends FragmentCreatePasswordBinding  {

    /**
     * Null because there are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven ids take slots 1 to 7. The scroll view has no entry because this layout lacks one.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tvToolbarTitle, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
        sViewsWithIds.put(R.id.etPassword, 5);
        sViewsWithIds.put(R.id.etConfirmPassword, 6);
        sViewsWithIds.put(R.id.btnRegistration, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentCreatePasswordBindingH600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are the root plus seven ids. Slot 7 (btnRegistration) is the highest, so the
        // count must be at least 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCreatePasswordBindingH600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // scrollView receives a literal null because no slot holds such a view. Code reading
        // binding.scrollView gets null when this class is used.
        super(bindingComponent, root, 0
            , (DisabledButton) bindings[7]
            , (PasswordEditTextView) bindings[6]
            , (PasswordEditTextView) bindings[5]
            , (ImageView) bindings[2]
            , (ScrollView) null
            , (View) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // The root is a ConstraintLayout, held privately because the base class has no field for
        // it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so a lookup from the view finds it.
        setRootTag(root);
        // Sets mDirtyFlags from its all-ones starting value to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks that a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any flag bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId without keeping the value, because no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire pass, since no view is bound to an expression.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0, there is no observed field whose change could request a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
