/*
 * Concrete binding for fragment_calculator_container that owns one included child binding and
 * keeps it in step with itself. mapBindings builds a 3-slot array: the root LinearLayout, the
 * included part_calculator_progress binding and the container FrameLayout. Invalidation, pending
 * checks, the lifecycle owner and binding passes are each passed on to the child. When the child
 * reports a change, bit 0x1 of mDirtyFlags is set under the instance lock.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentCalculatorContainerBindingImpl extends FragmentCalculatorContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the slot count 3. setIncludes(0, ...) records that the view
        // in slot 0 holds the include part_calculator_progress, placed in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"part_calculator_progress"}
            , new int[] {1}
            , new int[] {ru.qualalio.android.R.layout.part_calculator_progress});
        sViewsWithIds = new android.util.SparseIntArray();
        // container takes slot 2, after the include's slot.
        sViewsWithIds.put(ru.qualalio.android.R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCalculatorContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCalculatorContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field id 0, which onFieldChange routes to progressView.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (ru.qualalio.android.databinding.PartCalculatorProgressBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links progressView to this binding as its container, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.progressView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is this binding's own flag. The child's flags are reset by its own
                // invalidateAll on the next line.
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
        // A child with work left also counts as pending, so callers only need to ask the outer
        // binding.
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

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so anything it observes follows the same lifecycle.
        this.progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressView((ru.qualalio.android.databinding.PartCalculatorProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressView(ru.qualalio.android.databinding.PartCalculatorProgressBinding ProgressView, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Its own flags are zeroed before the child's pass runs through executeBindingsOn.
        executeBindingsOn(progressView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressView
        flag 1 (0x2L): null
    flag mapping end*/
}
