/*
 * Maps the views of the online-payment person layout into slots of an array and passes them, cast
 * to their widget types, to the superclass constructor. The static table ties each view id to a
 * slot, and the private constructor reads the slots in the order the superclass expects, which is
 * not slot order. There are no variables or observed fields, so the single dirty bit only records
 * that a rebind was requested, and executeBindings just clears it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ru.qualalio.android.R;

public class FragmentOnlinePaymentPersonBindingImpl extends FragmentOnlinePaymentPersonBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the 19 ids here fill slots 1 to 19, which is why
        // the public constructor asks for an array of 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.menu_toolbar_title, 4);
        sViewsWithIds.put(R.id.shadow, 5);
        sViewsWithIds.put(R.id.fragment_online_payment_person_container_user_data_rl, 6);
        sViewsWithIds.put(R.id.surname, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.middle_name, 9);
        sViewsWithIds.put(R.id.fragment_online_payment_person_fio, 10);
        sViewsWithIds.put(R.id.phone_container, 11);
        sViewsWithIds.put(R.id.phone_region_code, 12);
        sViewsWithIds.put(R.id.fragment_online_peyment_person_phone_mail, 13);
        sViewsWithIds.put(R.id.fragmentOnlinePaymentPersonPaymentWaySaveLl, 14);
        sViewsWithIds.put(R.id.fragment_online_payment_person_pay_tv, 15);
        sViewsWithIds.put(R.id.fragment_online_payment_person_googlepay_btn, 16);
        sViewsWithIds.put(R.id.fragment_online_payment_person_save_payment_way_cb, 17);
        sViewsWithIds.put(R.id.fragmentOnlinePaymentPersonPublicOfertaExplanationTv, 18);
        sViewsWithIds.put(R.id.continue_button, 19);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentOnlinePaymentPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the array before the private
        // constructor runs, so every cast there reads a view that was already found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentOnlinePaymentPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. Each cast must name the real widget class of its
        // slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[10]
            , (ru.qualalio.android.view.googleCardToggleButtonView.GoogleCardToggleButtonView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[17]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[9]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (ru.qualalio.android.view.CustomSpinner) bindings[12]
            , (android.view.View) bindings[5]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag after mapping. setRootTag then links this binding to
        // root so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags rather than ORing them, so the all-ones start value becomes 0x1.
        // The lock orders this write with readers on other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. After invalidateAll the value is 0x1, so this stays true until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No branch checks variableId, so every call returns true and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // The observed-field count is 0, so no change can mark this binding dirty.
            return false;
        }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is all the work, because the layout has no expressions to apply;
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
