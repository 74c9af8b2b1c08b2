/*
 * Builds the FragmentChoosePayerBinding for fragment_choose_payer. It finds each view that has an
 * id once, in the constructor, and passes them to the base class. The layout has no variables or
 * observable fields, so no view ever changes in the rebind cycle. invalidateAll marks the binding
 * dirty and schedules a pass, and executeBindings just clears the mark. mDirtyFlags is shared by
 * these methods and read and written only under synchronized(this).
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentChoosePayerBindingImpl extends FragmentChoosePayerBinding  {

    /**
     * Null because the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is a slot in the array that mapBindings returns. Slot 0 is the root, so the
        // ids start at 1.
        sViewsWithIds.put(R.id.toolbar_back_button, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.chooseSenderAsSinglePayer, 3);
        sViewsWithIds.put(R.id.senderName, 4);
        sViewsWithIds.put(R.id.chooseReceiverAsSinglePayer, 5);
        sViewsWithIds.put(R.id.receiverName, 6);
        sViewsWithIds.put(R.id.chooseThirdPayerAsSinglePayer, 7);
        sViewsWithIds.put(R.id.thirdPayerName, 8);
        sViewsWithIds.put(R.id.splitPayment, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentChoosePayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root plus the nine ids above. A smaller count would leave no room for
        // splitPayment at index 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChoosePayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order. For
        // example, chooseReceiverAsSinglePayer is passed first but sits in slot 5.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            );
        // The root is not exposed by the base class, so it is kept here as the slot-0 view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1. hasPendingBindings then
        // reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or fields that need separate
                // tracking.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline, so several invalidations in a
        // row give one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is pending. executeBindings is the only method here
            // that resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variableId as accepted but stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given localFieldCount 0, so no field is observed and no change can trigger
        // a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
