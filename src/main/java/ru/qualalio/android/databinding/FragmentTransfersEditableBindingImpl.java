/*
 * Concrete binding for the editable transfers layout: it finds the layout's views, hands them to
 * the parent constructor and tracks whether a rebind is pending. The constructor runs mapBindings
 * over the root with a 22-slot array. Slot 0 holds the root ConstraintLayout, and slots 1 to 21
 * come from the id table in the static block. No variables or observable fields are bound, so a
 * binding pass only resets the dirty flag, which is read and written under the instance lock.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;

public class FragmentTransfersEditableBindingImpl extends FragmentTransfersEditableBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.etAboutCargos maps to
     * 12, so the constructor casts bindings[12] to EditText and passes it as etAboutCargos. Adding
     * a view means giving it a new slot, raising the count of 22, and adding its cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTransportationsTitle, 1);
        sViewsWithIds.put(R.id.tvCounterpartTypeLabel, 2);
        sViewsWithIds.put(R.id.ivCounterpartTypeInfo, 3);
        sViewsWithIds.put(R.id.rvCounterpartTypes, 4);
        sViewsWithIds.put(R.id.tvShippingFrequencies, 5);
        sViewsWithIds.put(R.id.tvFrequentCargoNamesLabel, 6);
        sViewsWithIds.put(R.id.ivFrequentCargoNamesInfo, 7);
        sViewsWithIds.put(R.id.tvFrequentCargoNames, 8);
        sViewsWithIds.put(R.id.groupNotForPerson, 9);
        sViewsWithIds.put(R.id.tvAboutCargosLabel, 10);
        sViewsWithIds.put(R.id.ivAboutCargosInfo, 11);
        sViewsWithIds.put(R.id.etAboutCargos, 12);
        sViewsWithIds.put(R.id.tvActivitiesLabel, 13);
        sViewsWithIds.put(R.id.ivActivitiesInfo, 14);
        sViewsWithIds.put(R.id.rvActivities, 15);
        sViewsWithIds.put(R.id.tvWarehousesInUseLabel, 16);
        sViewsWithIds.put(R.id.ivWarehousesInUseInfo, 17);
        sViewsWithIds.put(R.id.rvWarehousesInUse, 18);
        sViewsWithIds.put(R.id.tvTransportsInUseLabel, 19);
        sViewsWithIds.put(R.id.ivTransportsInUseInfo, 20);
        sViewsWithIds.put(R.id.rvTransportsInUse, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentTransfersEditableBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root's slot 0 plus the 21 ids in sViewsWithIds. mapBindings fills the array
        // from the view tree before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentTransfersEditableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order, not slot order. The first
        // argument is slot 12 (etAboutCargos) and the second is slot 9 (groupNotForPerson). The 0
        // is the local field count.
        super(bindingComponent, root, 0
            , (EditText) bindings[12]
            , (Group) bindings[9]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[20]
            , (ImageView) bindings[17]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[21]
            , (RecyclerView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[19]
            , (TextView) bindings[16]
            );
        // Slot 0 is the root view itself, which has no entry in sViewsWithIds.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root so that a later
        // lookup by that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a first binding pass as pending before the binding is handed out.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, and that includes the all-ones starting value.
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
        // With the local field count at 0, no observed field exists that could require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flag, and hasPendingBindings reports
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
