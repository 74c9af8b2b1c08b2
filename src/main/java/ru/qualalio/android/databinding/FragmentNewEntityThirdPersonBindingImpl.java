/*
 * Concrete binding for fragment_new_entity_third_person. It locates the layout's views, hands them
 * to the abstract parent, and runs a bind cycle with no variables or expressions to evaluate.
 * Construction proceeds in order: map the tree into a slot array, store the views, clear the root
 * tag, record the binding on the root, then mark it dirty. The requested rebind reaches
 * executeBindings, which only resets the dirty flag. mDirtyFlags is the only mutable state, and
 * every access to it inside the methods is guarded by synchronized(this).
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentNewEntityThirdPersonBindingImpl extends FragmentNewEntityThirdPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to its index in the array returned by mapBindings, using slots 1 to
        // 15. Slot 0 holds the FrameLayout that the constructor reads from bindings[0], and that
        // view is not located through this map.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.inn, 2);
        sViewsWithIds.put(R.id.opfContainer, 3);
        sViewsWithIds.put(R.id.opfSpinner, 4);
        sViewsWithIds.put(R.id.organizationName, 5);
        sViewsWithIds.put(R.id.kpp, 6);
        sViewsWithIds.put(R.id.surname, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.middle_name, 9);
        sViewsWithIds.put(R.id.phone_container, 10);
        sViewsWithIds.put(R.id.phone_region_code, 11);
        sViewsWithIds.put(R.id.phone_main, 12);
        sViewsWithIds.put(R.id.phone_additional, 13);
        sViewsWithIds.put(R.id.email, 14);
        sViewsWithIds.put(R.id.continue_button, 15);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentNewEntityThirdPersonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length and must exceed the largest slot in sViewsWithIds, which is 15.
        // Adding a view at slot 16 would require 17 here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentNewEntityThirdPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order. For example,
        // continueButton is the second view argument but comes from slot 15. The local field count
        // is 0 because no observable fields are tracked, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[14]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[6]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[9]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (ru.qualalio.android.view.CustomSpinner) bindings[4]
            , (com.rengwuxian.materialedittext.MaterialAutoCompleteTextView) bindings[5]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[12]
            , (ru.qualalio.android.view.CustomSpinner) bindings[11]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root FrameLayout's tag after mapping. setRootTag then records this binding on
        // the root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind pass is requested.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
