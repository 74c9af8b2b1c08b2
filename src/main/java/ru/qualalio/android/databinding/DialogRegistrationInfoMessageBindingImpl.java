/*
 * Connects an inflated registration-info dialog view tree to its binding object. The public
 * constructor walks the tree once with mapBindings, which uses the static id table to put each
 * known view into a fixed array slot. The private constructor passes slots 1 to 12 to the parent
 * and keeps slot 0 as the root layout. The layout binds no variables, so the rebind cycle only
 * sets mDirtyFlags in invalidateAll and clears it in executeBindings, always under this object's
 * lock.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class DialogRegistrationInfoMessageBindingImpl extends DialogRegistrationInfoMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers here decide where each view lands in the bindings array. Slot 0 is not in
        // the table; the constructor reads it below as the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvByFreeTitle, 2);
        sViewsWithIds.put(R.id.tvByFreeOption1, 3);
        sViewsWithIds.put(R.id.tvByFreeOption2, 4);
        sViewsWithIds.put(R.id.tvByFreeOption3, 5);
        sViewsWithIds.put(R.id.tvByFreeOption4, 6);
        sViewsWithIds.put(R.id.tvByFullTitle, 7);
        sViewsWithIds.put(R.id.tvByFullOption1, 8);
        sViewsWithIds.put(R.id.tvByFullOption2, 9);
        sViewsWithIds.put(R.id.tvByFullOption3, 10);
        sViewsWithIds.put(R.id.btnFullAccess, 11);
        sViewsWithIds.put(R.id.btnLater, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogRegistrationInfoMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 must exceed the largest slot in the table, 12, or the last view would
        // have no slot to land in.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogRegistrationInfoMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 11,
        // which holds R.id.btnFullAccess, is passed first. A localFieldCount of 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is a long, and Java does not promise atomic writes for unsynchronized longs,
        // so every read and write of it uses this lock.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are bound, so nothing is written to the views. Clearing the flag only makes
     * hasPendingBindings return false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
