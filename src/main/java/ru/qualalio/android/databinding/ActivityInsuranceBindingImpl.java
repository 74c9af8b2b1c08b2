/*
 * Fills the ActivityInsuranceBinding fields by gathering the inflated activity_insurance tree into
 * an array and casting each slot to its view type. The static sViewsWithIds table assigns each
 * view id a slot. mapBindings walks the tree from root and stores each matching view in its slot,
 * and the private constructor passes the slots to the superclass in parameter order. No variables
 * or observable fields are declared. As a result, the dirty-flag methods only record whether a
 * rebind was requested, and executeBindings writes nothing to the views.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.qualalio.android.R;

public class ActivityInsuranceBindingImpl extends ActivityInsuranceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 18. Slot 0 holds the outermost view, which has no entry here.
        // Changing a slot number means changing the matching bindings index in the private
        // constructor as well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_back_button, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_next_button, 3);
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.stub, 5);
        sViewsWithIds.put(R.id.insurance_TIL, 6);
        sViewsWithIds.put(R.id.insurance_ET, 7);
        sViewsWithIds.put(R.id.currencyName, 8);
        sViewsWithIds.put(R.id.second_container, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.subtitle, 11);
        sViewsWithIds.put(R.id.info_image, 12);
        sViewsWithIds.put(R.id.progress, 13);
        sViewsWithIds.put(R.id.insurancePrice, 14);
        sViewsWithIds.put(R.id.checkboxContainer, 15);
        sViewsWithIds.put(R.id.checkbox, 16);
        sViewsWithIds.put(R.id.rf_rf_insurance_container, 17);
        sViewsWithIds.put(R.id.insurance_action, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityInsuranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 is the outermost view's slot 0 plus the 18 ids in sViewsWithIds, which
        // is one more than the largest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot from sViewsWithIds. For example, R.id.checkbox was put at 16,
        // so bindings[16] becomes the checkbox argument. The casts follow the superclass parameter
        // order, not slot order, and the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
            , (ru.qualalio.android.helper.ClickableFrameLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the outermost view's plain tag. setRootTag then stores this binding on root, so a
        // binding lookup from that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set: it marks the binding dirty and schedules a rebind
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables. Any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use for their
            // writes, so it sees the latest set or clear.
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
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            // There are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
