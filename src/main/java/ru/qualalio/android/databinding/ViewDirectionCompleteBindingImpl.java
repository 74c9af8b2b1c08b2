/*
 * Maps the seven-slot view tree of view_direction_complete, including the nested binding for the
 * destination include, and passes the views to the abstract base. It binds no variables. Its dirty
 * mask tracks its own invalidation (0x2) and a change reported by the nested binding (0x1).
 * Invalidation, pending checks, lifecycle owner and execution are each forwarded to the nested
 * binding so the two stay in step.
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

public class ViewDirectionCompleteBindingImpl extends ViewDirectionCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots. The include sits directly under the root at slot 0, and its binding fills
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"view_direction_destination"}, new int[] {1}, new int[] {R.layout.view_direction_destination});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 hold the views found by id.
        sViewsWithIds.put(R.id.direction, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.editDestination, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    public ViewDirectionCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewDirectionCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's parameter order, not slot order.
        // directionContainer is slot 0, the root itself, so no separate root field is kept.
        super(bindingComponent, root, 1
            , (ru.qualalio.android.databinding.ViewDirectionDestinationBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Registers destInfo as a child, so its rebind requests go through this binding and its
        // pending work runs from executeBindings.
        setContainedBinding(this.destInfo);
        // Clears the inflation tag on the root, which here is directionContainer.
        this.directionContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x2, invalidates the nested binding and schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        destInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this mask is nonzero or the nested binding still has work; the nested check runs
     * outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (destInfo.hasPendingBindings()) {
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
     * Gives the nested binding the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        destInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the nested destination binding; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDestInfo((ViewDirectionDestinationBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all notice ORs in 0x1, so 0x2 becomes 0x3, and returns true; other field ids change
     * nothing.
     */
    private boolean onChangeDestInfo(ViewDirectionDestinationBinding DestInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Resets the mask, then runs the nested binding's pending work.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(destInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
