/*
 * Concrete binding for the read-only transfers layout: it collects the views into a 17-slot array
 * and passes them to the parent. Slot 0 is the root ConstraintLayout, and slots 1 to 16 come from
 * the id table. The only state is a dirty flag guarded by the instance lock. invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import ru.qualalio.android.R;

public class FragmentTransfersReadonlyBindingImpl extends FragmentTransfersReadonlyBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to an array slot. For example, R.id.tvAboutCargos maps to 10, which the
        // constructor casts to TextView and passes as the second view argument. Every slot here
        // must have a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTransfersTitle, 1);
        sViewsWithIds.put(R.id.tvEditTransfersBtn, 2);
        sViewsWithIds.put(R.id.tvCounterpartTypeLabel, 3);
        sViewsWithIds.put(R.id.tvCounterpartTypes, 4);
        sViewsWithIds.put(R.id.tvShippingFrequencies, 5);
        sViewsWithIds.put(R.id.tvFrequentCargoNamesLabel, 6);
        sViewsWithIds.put(R.id.tvFrequentCargoNames, 7);
        sViewsWithIds.put(R.id.groupNotForPerson, 8);
        sViewsWithIds.put(R.id.tvAboutCargosLabel, 9);
        sViewsWithIds.put(R.id.tvAboutCargos, 10);
        sViewsWithIds.put(R.id.tvActivitiesLabel, 11);
        sViewsWithIds.put(R.id.tvActivities, 12);
        sViewsWithIds.put(R.id.tvWarehousesInUseLabel, 13);
        sViewsWithIds.put(R.id.tvWarehousesInUse, 14);
        sViewsWithIds.put(R.id.tvTransportsInUseLabel, 15);
        sViewsWithIds.put(R.id.tvTransportsInUse, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentTransfersReadonlyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root's slot 0 plus the 16 ids; mapBindings fills the array from root before
        // the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTransfersReadonlyBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the parent's alphabetical order. bindings[8] (groupNotForPerson) is
        // the only non-TextView, so a wrong index there fails at the cast, while swapped TextView
        // indices do not fail.
        super(bindingComponent, root, 0
            , (Group) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            );
        // Slot 0 is the root view itself and has no id entry.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0; the rebind that requestRebind schedules clears it again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the all-ones initial value, means a pass is still owed.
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
        // No fields are observed, since the count is 0, so nothing ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing bound, a pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
