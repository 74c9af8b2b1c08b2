/*
 * Concrete binding for poll_comment_view that locates one EditText and binds no data. The public
 * constructor has mapBindings fill a 2-slot array from the root; the private one stores the
 * EditText through the parent constructor and keeps the FrameLayout root. A dirty-flag long
 * guarded by the instance monitor tracks whether a rebind is pending.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class PollCommentViewBindingImpl extends PollCommentViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only R.id.comment is listed, at slot 1; slot 0 is the root, hence the array size of 2 in
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment, 1);
    }
    // views
    private final FrameLayout mboundView0;

    public PollCommentViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Both casts throw ClassCastException if the layout's root is not a FrameLayout or the comment
     * view is not an EditText.
     */
    private PollCommentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one rebind as pending and schedules it; executeBindings only clears the
                // flag again.
                mDirtyFlags = 0x1;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
