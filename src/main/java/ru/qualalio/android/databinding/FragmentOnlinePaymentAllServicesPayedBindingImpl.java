/*
 * Concrete binding for the all-services-payed layout that finds its seven views in one pass and
 * has no bound expressions. mapBindings fills a seven-slot array: slot 0 is the ConstraintLayout
 * root, and slots 1 to 6 follow the ids in sViewsWithIds. The private constructor hands those
 * slots to the parent in its parameter order. Construction ends with invalidateAll, so a first
 * rebind is always requested.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentOnlinePaymentAllServicesPayedBindingImpl extends FragmentOnlinePaymentAllServicesPayedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_online_payment_all_services_payed_appbar_layout, 1);
        sViewsWithIds.put(R.id.fragment_online_payment_all_services_payed_toolbar_back_button, 2);
        sViewsWithIds.put(R.id.fragment_online_payment_all_services_payed_toolbar_title, 3);
        sViewsWithIds.put(R.id.fragment_online_payment_all_services_icon, 4);
        sViewsWithIds.put(R.id.fragment_online_payment_all_services_payed_text, 5);
        sViewsWithIds.put(R.id.fragment_online_payment_all_services_payed_cargo_list_button, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnlinePaymentAllServicesPayedBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOnlinePaymentAllServicesPayedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here differ from the parameter order; for example, the icon is slot 4 but
        // is the first view argument. Changing sViewsWithIds means updating these indexes to
        // match.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on the root view so
        // later lookups from that view find it.
        this.mboundView0.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flag, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
