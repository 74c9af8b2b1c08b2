/*
 * Binds the fragment_sign_batch_order layout to the fifteen fields of
 * FragmentSignBatchOrderBinding and keeps the FrameLayout root privately. The id table assigns
 * slots 1 to 15, and mapBindings fills a sixteen-slot array in one walk of the tree. The
 * constructor then permutes those slots into the parent's alphabetical parameters. The dirty-flag
 * methods run a rebind cycle that only clears state, since there are no variables or observable
 * fields.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public class FragmentSignBatchOrderBindingImpl extends FragmentSignBatchOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are positions in the array, not view ids. For example, progressLayout at
        // slot 15 is why the array needs sixteen entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cargoIndexTv, 1);
        sViewsWithIds.put(R.id.directionTv, 2);
        sViewsWithIds.put(R.id.cargoName, 3);
        sViewsWithIds.put(R.id.cargoCondition, 4);
        sViewsWithIds.put(R.id.cargoParams, 5);
        sViewsWithIds.put(R.id.cargoServices, 6);
        sViewsWithIds.put(R.id.cargoReceiverName, 7);
        sViewsWithIds.put(R.id.calculationDetailTitle, 8);
        sViewsWithIds.put(R.id.detailServiceList, 9);
        sViewsWithIds.put(R.id.sumTv, 10);
        sViewsWithIds.put(R.id.signText, 11);
        sViewsWithIds.put(R.id.removeCargo, 12);
        sViewsWithIds.put(R.id.btn_sign_all, 13);
        sViewsWithIds.put(R.id.btnNextCargo, 14);
        sViewsWithIds.put(R.id.progressLayout, 15);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSignBatchOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSignBatchOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: btnNextCargo from 14, btnSignAll from 13,
        // then calculationDetailTitle from 8. A wrong index would throw ClassCastException where a
        // RecyclerView or FrameLayout slot is involved, or silently swap two TextViews.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root. Its tag is cleared, and setRootTag then stores this binding on it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock pairs with hasPendingBindings and executeBindings, which read and clear
                // the same flag.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. With no expressions, no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
