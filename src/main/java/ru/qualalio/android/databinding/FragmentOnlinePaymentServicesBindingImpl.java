/*
 * Builds the binding for the services screen. mapBindings fills a 21-slot array with a ScrollView
 * root, an inner ConstraintLayout, an included privileges layout and eighteen views with ids, and
 * the constructor passes them to the superclass. The included layout's binding is linked as a
 * child, so invalidation, pending checks, the lifecycle owner and execution all pass through to
 * it. There are two dirty bits: 0x2 for a requested full rebind and 0x1 for a change reported by
 * the child. executeBindings clears both and then runs the child.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import ru.qualalio.android.R;

public class FragmentOnlinePaymentServicesBindingImpl extends FragmentOnlinePaymentServicesBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized like the bindings array (21). setIncludes records that the view in slot 1, the
        // inner ConstraintLayout, holds one include; that include's binding goes into slot 2 and
        // is built from view_privileges_kilometrs.
        sIncludes = new IncludedLayouts(21);
        sIncludes.setIncludes(1
            , new String[] {"view_privileges_kilometrs"}
            , new int[] {2}
            , new int[] {R.layout.view_privileges_kilometrs});
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 3 because slot 0 is the ScrollView root, slot 1 the container and slot
        // 2 the include.
        sViewsWithIds.put(R.id.left_guideline, 3);
        sViewsWithIds.put(R.id.right_guideline, 4);
        sViewsWithIds.put(R.id.fragment_online_payment_services_appbar_layout, 5);
        sViewsWithIds.put(R.id.fragment_online_payment_services_toolbar_back_button, 6);
        sViewsWithIds.put(R.id.fragment_online_payment_services_toolbar_title, 7);
        sViewsWithIds.put(R.id.view3, 8);
        sViewsWithIds.put(R.id.fragment_online_payment_services_services_list, 9);
        sViewsWithIds.put(R.id.fragment_online_payment_services_delimiter, 10);
        sViewsWithIds.put(R.id.fragment_online_payment_services_title_price, 11);
        sViewsWithIds.put(R.id.fragment_online_payment_services_price, 12);
        sViewsWithIds.put(R.id.pecov_pay_title, 13);
        sViewsWithIds.put(R.id.pecov_pay_price, 14);
        sViewsWithIds.put(R.id.result_total_pay_title, 15);
        sViewsWithIds.put(R.id.result_total_pay, 16);
        sViewsWithIds.put(R.id.pecov_add_bonus, 17);
        sViewsWithIds.put(R.id.fragment_online_payment_services_continue_button, 18);
        sViewsWithIds.put(R.id.fragment_online_payment_services_can_pay_group, 19);
        sViewsWithIds.put(R.id.fragment_online_payment_services_cargo_list_button, 20);
    }
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public FragmentOnlinePaymentServicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the highest slot, 20, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentOnlinePaymentServicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observed field, slot 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (ru.qualalio.android.databinding.ViewPrivilegesKilometrsBinding) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[8]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // The container has no id entry, so it is found only through its slot, and its tag is
        // cleared like the root's.
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Links the child binding to this one, so rebind requests from the child are routed
        // through this binding.
        setContainedBinding(this.pecPrivilegesView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which overwrites any pending 0x1. The child is then
                // invalidated as well, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        pecPrivilegesView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released. A child that still has work keeps this binding
        // pending even when its own bits are 0.
        if (pecPrivilegesView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both observe lifecycle-aware data against one
        // lifecycle.
        pecPrivilegesView.setLifecycleOwner(lifecycleOwner);
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    // Slot 0 is the included binding. Any other slot returns false and leaves the
                    // flags unchanged.
                    return onChangePecPrivilegesView((ru.qualalio.android.databinding.ViewPrivilegesKilometrsBinding) object, fieldId);
            }
            return false;
        }
        private boolean onChangePecPrivilegesView(ru.qualalio.android.databinding.ViewPrivilegesKilometrsBinding PecPrivilegesView, int fieldId) {
            switch (fieldId) {
                // fieldId 0 means the whole child object changed. This sets 0x1 and returns true,
                // so a rebind follows. Example: after invalidateAll the flags are 0x2, and a child
                // change makes them 0x3.
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
            return false;
        }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Both bits are cleared before the child runs. Nothing here reads them, because the
            // layout binds no expressions of its own.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings now, in the same pass.
        executeBindingsOn(pecPrivilegesView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PecPrivilegesView
        flag 1 (0x2L): null
    flag mapping end*/
}
