/*
 * Binds the optional services layout, which has no included layouts and no observed fields, so its
 * update cycle manages a single dirty bit. The constructor maps six views by slot, clears the
 * container's tag, stores itself on the root and invalidates. executeBindings only clears the
 * flag, because there are no values to set.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemCalculatorOptionalServicesBindingImpl extends ItemCalculatorOptionalServicesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes, so mapBindings receives null here.
        sIncludes = null;
        // Slot 0 is the root container, and these ids fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.insurance, 1);
        sViewsWithIds.put(R.id.packaging, 2);
        sViewsWithIds.put(R.id.itemCalculatorIntakeService, 3);
        sViewsWithIds.put(R.id.delivery, 4);
        sViewsWithIds.put(R.id.documents, 5);
    }

    public ItemCalculatorOptionalServicesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // This fills an array of length 6: the root plus the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorOptionalServicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches the empty switch in onFieldChange. Arguments follow the parent
        // constructor's order rather than slot order; for example, delivery comes from slot 4 and
        // insurance from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (ru.qualalio.android.view.OptionalServiceViewItem) bindings[4]
            , (ru.qualalio.android.view.OptionalServiceViewItem) bindings[5]
            , (ru.qualalio.android.view.OptionalServiceViewItem) bindings[1]
            , (ru.qualalio.android.view.OptionalServiceViewItem) bindings[3]
            , (ru.qualalio.android.view.OptionalServiceViewItem) bindings[2]
            );
        // The tag is cleared on the container, which is the root at slot 0 and the only view not
        // found by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so this makes hasPendingBindings true until the next
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no fields, every id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings stays false afterwards until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end
    */
}
