/*
 * Concrete binding for the document-options layout: one pass over the view tree fills a six-slot
 * array, with slot 0 holding the CoordinatorLayout root, and the constructor hands slots 1 to 5 to
 * the parent in field order. With no variables or observed fields, invalidateAll sets one dirty
 * bit and schedules a rebind, and executeBindings only clears the flags.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ActivityDocumentOptionsBindingImpl extends ActivityDocumentOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are used. The view whose id is root goes to slot 4, separate from the top
        // view in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_back_button, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_next_button, 3);
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.document_checkbox, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout boundRoot;

    public ActivityDocumentOptionsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length, one more than the highest slot, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDocumentOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument, documentCheckbox, comes from slot 5 because
        // R.id.document_checkbox was put at 5; a view of any other type makes this cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ru.qualalio.android.view.OptionalServiceView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 must be a CoordinatorLayout. Its tag is cleared before setRootTag attaches this
        // binding to the root view.
        this.boundRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned and leaves the flags at exactly 0x1 until
        // executeBindings clears them.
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
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so any change report returns false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Binds nothing; resetting the flags to 0 makes hasPendingBindings false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
