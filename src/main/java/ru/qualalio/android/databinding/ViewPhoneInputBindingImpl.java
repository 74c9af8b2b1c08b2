/*
 * Binds a layout that has two top-level views instead of a single root. The constructors take a
 * View array, map it into a two-slot array, and pass the first view as the binding's root. Neither
 * view has an id entry, so each is found through its own layout tag. The dirty flag only records
 * one pending pass, because nothing is bound to expressions.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewPhoneInputBindingImpl extends ViewPhoneInputBinding  {

    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are reached as top-level views rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ViewPhoneInputBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Each slot holds one top-level view: slot 0 is the prefix and slot 1 is the phone field,
        // so the size is 2.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ViewPhoneInputBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the root for the base class.
        super(bindingComponent, roots[0], 0
            , (EditText) bindings[1]
            , (TextView) bindings[0]
            );
        // Both views carried mapping tags, so both are cleared before setRootTag(roots) tags each
        // root with this binding.
        this.phone.setTag(null);
        this.prefix.setTag(null);
        setRootTag(roots);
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
            // Any non-zero flag, including the initial -1, means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the pass, because neither view reads an expression.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
