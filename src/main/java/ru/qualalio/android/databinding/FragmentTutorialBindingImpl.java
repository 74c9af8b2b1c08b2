/*
 * Concrete binding for the tutorial layout. Here the root view is itself the exposed
 * contentContainer, so slot 0 of the two-slot bindings array goes to a public field instead of a
 * private one. The pager takes slot 1 through the id table. Only a lock-guarded dirty flag is
 * kept: invalidateAll sets it, executeBindings clears it, and hasPendingBindings tests it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import ru.qualalio.android.R;

public class FragmentTutorialBindingImpl extends FragmentTutorialBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // pager is the only view with an id entry; the root is found without one.
        sViewsWithIds.put(R.id.pager, 1);
    }

    public FragmentTutorialBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus the single id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, cast to FrameLayout as contentContainer; bindings[1] is the
        // pager.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ViewPager) bindings[1]
            );
        // Resets the root's tag, which here is contentContainer, before setRootTag stores this
        // binding on the root.
        this.contentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a pending pass; requestRebind schedules it.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables are bound, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
