/*
 * Concrete binding for fragment_conditions_accrual_pecov. It maps the four id-bearing views and
 * the LinearLayout root into slots, then passes them to FragmentConditionsAccrualPecovBinding.
 * Nothing in the layout is bound to data. The dirty-flag steps only record that a pass is pending
 * (invalidateAll) and clear that record (executeBindings), with every access to mDirtyFlags under
 * synchronized(this).
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentConditionsAccrualPecovBindingImpl extends FragmentConditionsAccrualPecovBinding  {

    /**
     * No included layouts, so mapBindings has nothing to descend into.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must stay unique and below the count passed to mapBindings. Slot 0 is the
        // root.
        sViewsWithIds.put(R.id.back_button_iv, 1);
        sViewsWithIds.put(R.id.iv_kilometers_privileges, 2);
        sViewsWithIds.put(R.id.condition_accrual_text, 3);
        sViewsWithIds.put(R.id.return_button, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentConditionsAccrualPecovBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots are the root plus four ids. Adding an id to the layout would need both a new
        // entry above and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentConditionsAccrualPecovBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // conditionAccrualText is passed second but read from slot 3, because arguments follow
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (Button) bindings[4]
            );
        // The root is the slot-0 view and is kept privately, since the base class has no field for
        // it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root so that a lookup from the view finds it.
        setRootTag(root);
        // Turns the all-ones starting value of mDirtyFlags into 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for "rebind needed", since there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for later rather than calling it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, then false until the next
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always answers true and ignores the value. The layout has no variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only effect of a pass here is to mark the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so field changes never cause a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
