/*
 * Backs the payment-method layout with a concrete binding. It maps the view tree into an
 * eight-slot array once and passes the casts to ViewPaymentMethodBinding. The layout binds no
 * expressions, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear a
 * single dirty bit. No view is updated after construction.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;
import ru.qualalio.android.view.BankCardNumberView;

public class ViewPaymentMethodBindingImpl extends ViewPaymentMethodBinding  {

    /**
     * With all bits set at -1, hasPendingBindings is true until the first executeBindings pass.
     * Every access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids go into slots 1 to 7, with slot 0 kept for the root. That is why mapBindings is
        // asked for 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.delete, 2);
        sViewsWithIds.put(R.id.delete_card_text, 3);
        sViewsWithIds.put(R.id.cancel_delete, 4);
        sViewsWithIds.put(R.id.card_title_view, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.decorator, 7);
    }

    public ViewPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, becomes paymentRoot, and slot 1 becomes the nested root field.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (BankCardNumberView) bindings[5]
            , (View) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (ProgressWheel) bindings[6]
            , (RelativeLayout) bindings[1]
            );
        // Clears the mapping tag on the root before setRootTag attaches this binding to it.
        this.paymentRoot.setTag(null);
        setRootTag(root);
        // Queues the first rebind through requestRebind.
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
            // Any non-zero value, including the starting -1, means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variable is stored; every id is reported as accepted.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view reads an expression.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
