/*
 * Completes the login page binding. mapBindings fills four slots, and the private constructor
 * casts them into the base class's fields. The root ConstraintLayout is slot 0 and is exposed as
 * contentContainer rather than kept privately. The dirty flag follows the same cycle: set on
 * invalidate, cleared on execute.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class PageLoginBindingImpl extends PageLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 3; the constructor below reads them back in base-parameter order,
        // not slot order.
        sViewsWithIds.put(R.id.pageLoginDescribeTv, 1);
        sViewsWithIds.put(R.id.pageLoginLoginEt, 2);
        sViewsWithIds.put(R.id.pageLoginContinueTvBtn, 3);
    }

    public PageLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PageLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.pageLoginLoginEt maps to slot 2, so bindings[2] is cast to
        // MaterialEditText and becomes pageLoginLoginEt, the fourth view argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            );
        // The root is contentContainer, so its tag is cleared here before setRootTag stores this
        // binding on root.
        this.contentContainer.setTag(null);
        setRootTag(root);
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
        // Every id is reported as set, with no value kept.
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
