/*
 * Concrete binding for the load-error layout that finds its seven views once and binds no
 * expressions. mapBindings fills slots 1 to 6 from sViewsWithIds and slot 0 with the
 * ConstraintLayout root. The private constructor passes those slots to the parent, and
 * invalidateAll then requests the first rebind.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentOnlinePaymentLoadErrorBindingImpl extends FragmentOnlinePaymentLoadErrorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of these puts; for example,
        // fragment_online_payment_load_error_message maps to 6, so the constructor reads
        // bindings[6] for it.
        sViewsWithIds.put(R.id.fragment_online_payment_load_error_appbar, 1);
        sViewsWithIds.put(R.id.fragment_online_payment_load_error_toolbar_back_button, 2);
        sViewsWithIds.put(R.id.fragment_online_payment_load_error_toolbar_title, 3);
        sViewsWithIds.put(R.id.fragment_online_payment_load_error_icon, 4);
        sViewsWithIds.put(R.id.fragment_online_payment_load_error_itle, 5);
        sViewsWithIds.put(R.id.fragment_online_payment_load_error_message, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnlinePaymentLoadErrorBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // The count 7 is the root plus the six ids above, and it must grow if an id is added to
        // the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOnlinePaymentLoadErrorBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because full invalidation is the only kind of change.
                // hasPendingBindings reads this value under the same lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
