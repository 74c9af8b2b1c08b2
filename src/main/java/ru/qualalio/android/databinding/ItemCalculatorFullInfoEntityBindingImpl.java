/*
 * Builds the full-info entity binding from an inflated view. No layouts are included, so
 * mapBindings fills a six-slot array with the root LinearLayout at slot 0 and the five TextViews
 * found by id at slots 1 to 5. There is no data and no observed field, so the single dirty bit
 * only records whether a pass is due, and executeBindings just clears it.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemCalculatorFullInfoEntityBindingImpl extends ItemCalculatorFullInfoEntityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots as follows: organizationName 1, organizationINN 2, organizationKPP 3,
        // contact person name 4 and contact person phone 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.organizationName, 1);
        sViewsWithIds.put(R.id.organizationINN, 2);
        sViewsWithIds.put(R.id.organizationKPP, 3);
        sViewsWithIds.put(R.id.organizationContactPersonName, 4);
        sViewsWithIds.put(R.id.organizationContactPersonPhone, 5);
    }

    public ItemCalculatorFullInfoEntityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorFullInfoEntityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count is 0 because nothing is observed, and the casts pick slots to fit the
        // parameter order, so slot 4 becomes organizationContactPersonName.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root carried a binding tag, so only its tag is cleared.
        this.entityContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only refresh bit.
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
        // There are no observed fields, so every notification is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the refresh bit without writing to any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
