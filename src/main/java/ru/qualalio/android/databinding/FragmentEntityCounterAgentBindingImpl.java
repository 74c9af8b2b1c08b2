/*
 * Connects the fragment_entity_counter_agent layout's views to the fields of
 * FragmentEntityCounterAgentBinding. The public constructor has mapBindings scan the root into a
 * fourteen-slot array using the id table built in the static block. The private constructor casts
 * each slot, passes the slots to the superclass, clears the root's tag, registers this binding on
 * the root and schedules a first rebind. Since the layout has no variables or observed fields, the
 * remaining overrides only set, read or clear mDirtyFlags.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentEntityCounterAgentBindingImpl extends FragmentEntityCounterAgentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 13 and slot 0 is the root, so the array needs 13 + 1 = 14 entries,
        // the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_container, 1);
        sViewsWithIds.put(R.id.edit_text_inn, 2);
        sViewsWithIds.put(R.id.spinner_opf, 3);
        sViewsWithIds.put(R.id.edit_text_nomination, 4);
        sViewsWithIds.put(R.id.edit_text_kpp, 5);
        sViewsWithIds.put(R.id.edit_text_first_name, 6);
        sViewsWithIds.put(R.id.edit_text_surname, 7);
        sViewsWithIds.put(R.id.phone_container, 8);
        sViewsWithIds.put(R.id.phone_region_code, 9);
        sViewsWithIds.put(R.id.phone_main, 10);
        sViewsWithIds.put(R.id.phone_additional, 11);
        sViewsWithIds.put(R.id.edit_text_email, 12);
        sViewsWithIds.put(R.id.continue_button, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentEntityCounterAgentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEntityCounterAgentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, which is alphabetical by field, so
        // slot numbers jump: continueButton is slot 13, editTextEmail slot 12 and
        // editTextFirstName slot 6. Swapping two MaterialEditText slots compiles and runs but puts
        // a view in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[12]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[6]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[5]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[4]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[10]
            , (ru.qualalio.android.view.CustomSpinner) bindings[9]
            , (ru.qualalio.android.view.CustomSpinner) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replacing it with 0x1
        // and scheduling executeBindings through requestRebind.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, this only marks the binding clean, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
