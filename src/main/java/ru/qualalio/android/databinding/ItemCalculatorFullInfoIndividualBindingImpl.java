/*
 * Builds the full-info individual binding from an inflated view. No layouts are included, so
 * mapBindings fills a five-slot array with the root LinearLayout at slot 0 and four TextViews
 * found by id at slots 1 to 4. Nothing is bound or observed, so the single dirty bit only records
 * whether a pass is due, and executeBindings clears it.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemCalculatorFullInfoIndividualBindingImpl extends ItemCalculatorFullInfoIndividualBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots: individualName 1, individualPhone 2, individualDocument 3 and
        // individualDocumentNumberAndSeries 4.
        sViewsWithIds.put(R.id.individualName, 1);
        sViewsWithIds.put(R.id.individualPhone, 2);
        sViewsWithIds.put(R.id.individualDocument, 3);
        sViewsWithIds.put(R.id.individualDocumentNumberAndSeries, 4);
    }

    public ItemCalculatorFullInfoIndividualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorFullInfoIndividualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count is 0, and the casts follow the parameter order, so slot 3 becomes
        // individualDocument and slot 1 becomes individualName.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root carried a binding tag, so only its tag is cleared.
        this.individualContainer.setTag(null);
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
