/*
 * Looks up the title, scale list and both scale labels of the poll scale layout and passes them to
 * PollScaleViewBinding, keeping one dirty flag for the binding lifecycle. Construction maps ids to
 * array slots, casts each slot, clears the tag on the slot-0 root, records this binding on the
 * root and calls invalidateAll. executeBindings then only resets the flag, as nothing is bound
 * from data.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class PollScaleViewBindingImpl extends PollScaleViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poll_scale_view_title, 1);
        sViewsWithIds.put(R.id.scale_item_list, 2);
        sViewsWithIds.put(R.id.min_scale_text, 3);
        sViewsWithIds.put(R.id.max_scale_text, 4);
    }
    // views
    private final ConstraintLayout boundView0;

    private long mDirtyFlags = -1L;

    public PollScaleViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PollScaleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameter order: max is slot 4, min is slot
        // 3, title is slot 1 and list is slot 2. Swapping two TextView slots would still compile
        // but bind the wrong label.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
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

    /**
     * Any nonzero flag counts as pending, including the initial -1.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
