/*
 * Concrete binding for the payment-service layout. It maps the view tree into a six-slot array in
 * the public constructor, and the private constructor casts the slots in the order the superclass
 * constructor takes them. The layout binds no expressions, so the dirty-flag methods only mark,
 * test and clear one pending pass.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ViewPaymentServiceBindingImpl extends ViewPaymentServiceBinding  {

    /**
     * At -1, every bit is set, so a pass is pending from construction; every access is
     * synchronized on this.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, and the five ids take slots 1 to 5. mapBindings therefore gets a
        // size of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPaymentServiceTitle, 1);
        sViewsWithIds.put(R.id.viewPaymentServiceWarningIcon, 2);
        sViewsWithIds.put(R.id.viewPaymentServicePrice, 3);
        sViewsWithIds.put(R.id.viewPaymentServiceCheckbox, 4);
        sViewsWithIds.put(R.id.viewPaymentServiceInfoIcon, 5);
    }

    public ViewPaymentServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPaymentServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. For
        // example, the checkbox comes from slot 4 and the info icon from slot 5.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        // Clears the root's mapping tag so that setRootTag can store this binding there.
        this.viewPaymentServiceRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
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
            // No view reads an expression, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
