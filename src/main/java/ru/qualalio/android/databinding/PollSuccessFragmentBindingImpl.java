/*
 * Collects the app bar title, close icon, success icon and success message from an inflated
 * success layout and passes them to PollSuccessFragmentBinding. The public constructor maps ids
 * into a five-slot array. The private one casts the slots, clears the tag on the slot-0
 * ConstraintLayout, records this binding on the root and calls invalidateAll. executeBindings only
 * clears the dirty flag.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class PollSuccessFragmentBindingImpl extends PollSuccessFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the superclass parameter order, so the constructor casts bindings[1]
        // through bindings[4] in sequence. Slot 0 is the ConstraintLayout root.
        sViewsWithIds.put(R.id.app_bar_title, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.success_icon, 3);
        sViewsWithIds.put(R.id.success_message_tv, 4);
    }
    // views
    private final ConstraintLayout boundView0;

    /**
     * Starts at -1 with all bits set, so hasPendingBindings is true until executeBindings zeroes
     * it.
     */
    private long mDirtyFlags = -1L;

    public PollSuccessFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PollSuccessFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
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

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value and stores nothing, since this class has no variable fields to
     * fill.
     */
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
