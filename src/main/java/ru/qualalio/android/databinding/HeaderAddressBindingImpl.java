/*
 * Maps the inflated address header tree onto the typed fields of its abstract parent; it has no
 * data variables and no observed fields. The static table gives each view id a slot from 1 to 17,
 * and mapBindings fills an 18-slot array starting from the root. The private constructor then
 * casts each slot into the parent's argument order. After that the binding only tracks a dirty
 * flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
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

public class HeaderAddressBindingImpl extends HeaderAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must be unique and below the array size passed to mapBindings; slot 0 is missing
        // because the constructor reads it as the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.marker_icon, 1);
        sViewsWithIds.put(R.id.address, 2);
        sViewsWithIds.put(R.id.address_clear, 3);
        sViewsWithIds.put(R.id.price_container, 4);
        sViewsWithIds.put(R.id.gPrice, 5);
        sViewsWithIds.put(R.id.price_visibility_container, 6);
        sViewsWithIds.put(R.id.label, 7);
        sViewsWithIds.put(R.id.price, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.chooseButton, 10);
        sViewsWithIds.put(R.id.error_container, 11);
        sViewsWithIds.put(R.id.error_text, 12);
        sViewsWithIds.put(R.id.flRetryCalculate, 13);
        sViewsWithIds.put(R.id.retry_calculate, 14);
        sViewsWithIds.put(R.id.retry_calculate_progress_wheel, 15);
        sViewsWithIds.put(R.id.call_container, 16);
        sViewsWithIds.put(R.id.call, 17);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public HeaderAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the largest slot, 17, so every index the constructor reads is in
        // range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private HeaderAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: R.id.call is stored at slot 17, so bindings[17] is cast to
        // FloatingActionButton and becomes the parent's call field, while slot 14 becomes
        // retryCalculate.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (ru.qualalio.android.helper.FloatingActionButton) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[9]
            , (ru.qualalio.android.helper.FloatingActionButton) bindings[14]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[15]
            );
        // The root is kept in this class because the parent has no field for it. Its tag is
        // cleared and the binding is set as the root's tag before the first rebind is requested.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run when this line executes, so the all-ones start
        // value of mDirtyFlags becomes 1.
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
        // Reads under the same lock as invalidateAll and executeBindings, so a flag set on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is kept; every id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is updated because nothing is bound to data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
