/*
 * Concrete binding for fragment_payment_cargo_success that fills the superclass fields from a slot
 * array, including the binding of an included progresswheel layout. This binding observes one
 * local field, that nested binding. Invalidation, pending checks, the lifecycle owner and
 * executeBindings all pass through to the nested binding, so the two stay in step. Bit 0x1L of
 * mDirtyFlags marks a change reported by progressWheel, and bit 0x2L marks a rebind of the whole
 * layout.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentPaymentCargoSuccessBindingImpl extends FragmentPaymentCargoSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 14 covers slots 0 to 13. setIncludes says that the view in slot 0, the root,
        // contains one include tagged progresswheel, whose binding goes into slot 1 and is built
        // from R.layout.progresswheel.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0
            , new String[] {"progresswheel"}
            , new int[] {1}
            , new int[] {ru.qualalio.android.R.layout.progresswheel});
        // Ids map to slots 2 to 13. Slots 0 and 1 are taken by the root and the include, which are
        // found without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.qualalio.android.R.id.view, 2);
        sViewsWithIds.put(ru.qualalio.android.R.id.fragment_payment_cargo_success_back_button, 3);
        sViewsWithIds.put(ru.qualalio.android.R.id.thanks_text_view, 4);
        sViewsWithIds.put(ru.qualalio.android.R.id.checked_icon_image_vew, 5);
        sViewsWithIds.put(ru.qualalio.android.R.id.pay_success_text_view, 6);
        sViewsWithIds.put(ru.qualalio.android.R.id.guideline, 7);
        sViewsWithIds.put(ru.qualalio.android.R.id.cargo_code_title_text_view, 8);
        sViewsWithIds.put(ru.qualalio.android.R.id.fragment_payment_cargo_success_cargo_code, 9);
        sViewsWithIds.put(ru.qualalio.android.R.id.total_price_title_text_view, 10);
        sViewsWithIds.put(ru.qualalio.android.R.id.fragment_payment_cargo_success_total_price, 11);
        sViewsWithIds.put(ru.qualalio.android.R.id.transaction_number_title_text_view, 12);
        sViewsWithIds.put(ru.qualalio.android.R.id.fragment_payment_cargo_success_transaction_number, 13);
    }

    public FragmentPaymentCargoSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 14 slots, building the nested progress-wheel binding as it meets
        // the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentCargoSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the progressWheel binding. Slot 0 is
        // the root, cast straight into fragmentPaymentCargoSuccessContentContainer, so no separate
        // root field is kept.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (ru.qualalio.android.databinding.ProgresswheelBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[2]
            );
        this.fragmentPaymentCargoSuccessContentContainer.setTag(null);
        // Registers progressWheel as a child of this binding, so its rebind requests are routed to
        // this parent.
        setContainedBinding(this.progressWheel);
        setRootTag(root);
        // Runs last so that the first pass is only scheduled once every field and the child link
        // exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the whole-layout bit 0x2L is set. Bit 0x1L is left for changes the child
                // reports.
                mDirtyFlags = 0x2L;
        }
        // The child keeps its own flags, so it must be invalidated separately or it would skip its
        // next pass.
        progressWheel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (progressWheel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The argument is never stored, and the method reports true for every id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes the same lifecycle as its parent.
        progressWheel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the progressWheel binding. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressWheel((ru.qualalio.android.databinding.ProgresswheelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressWheel(ru.qualalio.android.databinding.ProgresswheelBinding ProgressWheel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1L and returns true. Any other field id from the child
            // returns false and leaves the flags untouched.
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After the flags are cleared, the child runs its own pending bindings. This layout has
        // nothing else to set.
        executeBindingsOn(progressWheel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressWheel
        flag 1 (0x2L): null
    flag mapping end*/
}
