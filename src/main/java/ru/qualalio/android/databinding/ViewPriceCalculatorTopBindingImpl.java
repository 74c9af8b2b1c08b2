/*
 * Concrete binding for a ConstraintLayout that includes part_calculator_progress, keeping a child
 * binding for the include. The constructor maps the tree and registers the child as contained. It
 * also keeps the child in step with this binding: invalidating, checking pending work, setting the
 * lifecycle owner and executing bindings all forward to it. Changes reported by the child arrive
 * through onFieldChange under local field 0 and set bit 0x1. invalidateAll sets bit 0x2 for this
 * binding's own pass.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ru.qualalio.android.R;

public class ViewPriceCalculatorTopBindingImpl extends ViewPriceCalculatorTopBinding  {

    /**
     * Starts at -1 so a pass is pending from construction; guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 2 to match the binding array. Entry 0, the root, declares the single include,
        // whose binding goes into slot 1 and is inflated from R.layout.part_calculator_progress.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"part_calculator_progress"}, new int[] {1}, new int[] {R.layout.part_calculator_progress});
        // No view is mapped by id; the included binding is reached through sIncludes instead.
        sViewsWithIds = null;
    }

    /**
     * The root ConstraintLayout, taken from slot 0 and kept only so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    public ViewPriceCalculatorTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewPriceCalculatorTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one slot reserved for observing progressView.
        super(bindingComponent, root, 1
            , (PartCalculatorProgressBinding) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers progressView as contained by this binding. This is why the methods below
        // forward calls to it.
        setContainedBinding(this.progressView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1 from the child, and the child is then
                // invalidated in its own right.
                mDirtyFlags = 0x2L;
        }
        progressView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending when the child still has work, even if its own flags are
        // 0.
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both follow one lifecycle.
        progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is progressView, the only observed field. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressView((PartCalculatorProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressView(PartCalculatorProgressBinding ProgressView, int fieldId) {
        switch (fieldId) {
            // 0 is the "all fields" id
            case 0: {
                synchronized(this) {
                    // Marks the child as changed; if invalidateAll had left 0x2, the flags become
                    // 0x3 until the next pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets both bits and then runs the child's pending bindings, so one pass covers the
            // included layout too.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(progressView);
    }
    /* flag mapping
        flag 0 (0x1L): progressView
        flag 1 (0x2L): null
        flag mapping end*/
}
