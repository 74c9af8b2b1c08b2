/*
 * Fills FragmentProgrammLoyaltyBinding's twelve fields from one pass over the inflated tree and
 * keeps the ScrollView root privately. The id table numbers the views in alphabetical order, so
 * slot n feeds the n-th constructor argument directly. The dirty-flag methods then run a rebind
 * cycle that clears state and writes nothing, since no variables exist.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public class FragmentProgrammLoyaltyBindingImpl extends FragmentProgrammLoyaltyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 follow the parent's field order; for example, withdrawPercent is 12 and is
        // the last constructor argument. Adding a view means adding its id here, adding its slot
        // to the constructor call and raising the count of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountPayments, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.balance, 3);
        sViewsWithIds.put(R.id.cashbackPercent, 4);
        sViewsWithIds.put(R.id.editProfileButton, 5);
        sViewsWithIds.put(R.id.howGetButton, 6);
        sViewsWithIds.put(R.id.nextStatusHint, 7);
        sViewsWithIds.put(R.id.statusName, 8);
        sViewsWithIds.put(R.id.termsLink, 9);
        sViewsWithIds.put(R.id.userName, 10);
        sViewsWithIds.put(R.id.userPhone, 11);
        sViewsWithIds.put(R.id.withdrawPercent, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentProgrammLoyaltyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 13 is the highest slot, 12, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentProgrammLoyaltyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so that a rebind is pending from the start. With no expressions,
        // that rebind only clears the flag.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and true is reported for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0. False is
        // returned, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
