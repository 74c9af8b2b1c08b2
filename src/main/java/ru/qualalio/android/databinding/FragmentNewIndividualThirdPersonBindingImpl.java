/*
 * Concrete binding for fragment_new_individual_third_person. It maps seventeen named views and a
 * root FrameLayout into a slot array, passes the named views to the abstract parent, and runs a
 * bind cycle with no variables or expressions. The constructor stores the views, clears the root
 * tag, registers the binding on the root, and marks it dirty so a rebind is requested.
 * executeBindings then only resets the flag. The mutable field, mDirtyFlags, is accessed under
 * synchronized(this) in every method that uses it.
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

public class FragmentNewIndividualThirdPersonBindingImpl extends FragmentNewIndividualThirdPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot index in the mapBindings array, using slots 1 to 17. Slot
        // 0 is the root FrameLayout read from bindings[0], which this map does not list.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.phone_container, 2);
        sViewsWithIds.put(R.id.phone_region_code, 3);
        sViewsWithIds.put(R.id.phone_main, 4);
        sViewsWithIds.put(R.id.surname, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.middle_name, 7);
        sViewsWithIds.put(R.id.email, 8);
        sViewsWithIds.put(R.id.document_type, 9);
        sViewsWithIds.put(R.id.document_series_container, 10);
        sViewsWithIds.put(R.id.documentSeries, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.documentNumber, 13);
        sViewsWithIds.put(R.id.hintDateEditText, 14);
        sViewsWithIds.put(R.id.date, 15);
        sViewsWithIds.put(R.id.dateClickableZone, 16);
        sViewsWithIds.put(R.id.continue_button, 17);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentNewIndividualThirdPersonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length, one more than the highest slot, 17. A view added at slot 18
        // would require 19 here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentNewIndividualThirdPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
        // continueButton comes from slot 17 and the final surname argument from slot 5. The local
        // field count 0 matches onFieldChange returning false, since no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[12]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[13]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (ru.qualalio.android.view.CustomSpinner) bindings[9]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[14]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[7]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[4]
            , (ru.qualalio.android.view.CustomSpinner) bindings[3]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root FrameLayout's tag after mapping. setRootTag then stores this binding on
        // the root so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty state so a first rebind is requested.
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
