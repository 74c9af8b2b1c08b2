/*
 * Maps a two-slot tree, a LinearLayout root and an included progress layout, and passes the
 * included binding to the abstract base as a child. It binds no variables. Its dirty mask records
 * its own invalidation (0x2) and a BR._all change from the child (0x1). Invalidation, pending
 * checks, lifecycle owner and execution are each forwarded to the child so both refresh together.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import ru.qualalio.android.BR;
import ru.qualalio.android.R;

public class ViewExtendedPersonalAreaTopBindingImpl extends ViewExtendedPersonalAreaTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots. The include sits directly under the root at slot 0, and its binding goes into
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"part_extended_personal_area_progress"}, new int[] {1}, new int[] {R.layout.part_extended_personal_area_progress});
        // No views are looked up by id; the array holds only the root and the nested binding.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewExtendedPersonalAreaTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewExtendedPersonalAreaTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, handled by onFieldChange as id 0, the progress binding.
        super(bindingComponent, root, 1
            , (ru.qualalio.android.databinding.PartExtendedPersonalAreaProgressBinding) bindings[1]
            );
        // Registers progressView as a child, so its rebind requests go through this binding and
        // its pending work runs from executeBindings.
        setContainedBinding(this.progressView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x2, invalidates the child too and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        progressView.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this mask is nonzero or the child still has work; the child is checked outside
     * the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same lifecycle owner down to the progress binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressView((PartExtendedPersonalAreaProgressBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all notice sets 0x1 and returns true; for example, a mask of 0x2 becomes 0x3. Other
     * field ids return false.
     */
    private boolean onChangeProgressView(PartExtendedPersonalAreaProgressBinding ProgressView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the mask, then runs the child's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
