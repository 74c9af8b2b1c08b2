/*
 * Wires the 31 views of the params layout into the abstract binding. A static table gives each
 * view id a slot, mapBindings fills a 31-entry array from the root, and the private constructor
 * casts each slot into the matching superclass parameter. No variables or observed fields are
 * bound. The only shared state is a dirty-flag word under this object's monitor: invalidateAll
 * sets it and asks for a rebind, and executeBindings clears it.
 */
package ru.qualalio.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemCalculatorFullInfoParamsBindingImpl extends ItemCalculatorFullInfoParamsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 through 30 in the order listed, and slot 0 is the root
        // ConstraintLayout. For example, R.id.action goes to slot 30 and later becomes the action
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cargo_title, 2);
        sViewsWithIds.put(R.id.container_gabarits, 3);
        sViewsWithIds.put(R.id.totalVolume, 4);
        sViewsWithIds.put(R.id.totalWeight, 5);
        sViewsWithIds.put(R.id.placesCount, 6);
        sViewsWithIds.put(R.id.cargoType, 7);
        sViewsWithIds.put(R.id.transportationType, 8);
        sViewsWithIds.put(R.id.divider_1, 9);
        sViewsWithIds.put(R.id.from_title, 10);
        sViewsWithIds.put(R.id.from, 11);
        sViewsWithIds.put(R.id.addressFrom, 12);
        sViewsWithIds.put(R.id.date_title, 13);
        sViewsWithIds.put(R.id.date, 14);
        sViewsWithIds.put(R.id.to_title, 15);
        sViewsWithIds.put(R.id.to, 16);
        sViewsWithIds.put(R.id.address_to, 17);
        sViewsWithIds.put(R.id.divider_2, 18);
        sViewsWithIds.put(R.id.insurance_title, 19);
        sViewsWithIds.put(R.id.insurance, 20);
        sViewsWithIds.put(R.id.boxing_title, 21);
        sViewsWithIds.put(R.id.boxing, 22);
        sViewsWithIds.put(R.id.takeServices_title, 23);
        sViewsWithIds.put(R.id.takeServices, 24);
        sViewsWithIds.put(R.id.deliverServices_title, 25);
        sViewsWithIds.put(R.id.deliverServices, 26);
        sViewsWithIds.put(R.id.documentServices_title, 27);
        sViewsWithIds.put(R.id.documentServices, 28);
        sViewsWithIds.put(R.id.divider_3, 29);
        sViewsWithIds.put(R.id.action, 30);
    }

    public ItemCalculatorFullInfoParamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 equals the highest slot plus one (30 + 1). A smaller count would leave no room for
        // action.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorFullInfoParamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match the alphabetical superclass parameters by position, not by slot number.
        // For example, addressFrom takes slot 12 and addressTo takes slot 17. Swapping either side
        // binds the wrong view or fails a cast.
        super(bindingComponent, root, 0
            , (TextView) bindings[30]
            , (TextView) bindings[12]
            , (TextView) bindings[17]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[29]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[6]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[1]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        // container is bindings[0]. Its layout tag is cleared before setRootTag stores this
        // binding on the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in the mapping below, so this marks the whole binding for
                // a rebind.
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
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no ids reach this switch and every report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Executing only resets the flags, because no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
