/*
 * Maps the inflated full-info tree into ten slots, hands them to the parent constructor and
 * registers five included item bindings as children. The layout binds no variables of its own, so
 * this class only coordinates: invalidation, pending-binding checks, the lifecycle owner and
 * execution are each forwarded to the five children. mDirtyFlags has one bit per child (0x1 to
 * 0x10) plus 0x20 for a full invalidation. onFieldChange sets the child bits and executeBindings
 * clears all of them before running the children.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ru.qualalio.android.R;

public class FragmentCalculatorFullInfoBindingImpl extends FragmentCalculatorFullInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ten slots are: 0 the root FrameLayout, 1 the content LinearLayout, 2 to 6 the
        // included bindings, and 7 to 9 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The progress wheel is included directly under the root (slot 0) and lands in slot 6.
        sIncludes.setIncludes(0, new String[] {"progresswheel"}, new int[] {6}, new int[] {R.layout.progresswheel});
        // These includes sit inside slot 1, the content view. Slots 2 to 5 receive params, two
        // copies of the sender/receiver item, then payer, in that order. The constructor therefore
        // makes slot 3 the sender and slot 4 the receiver.
        sIncludes.setIncludes(1, new String[] {"item_calculator_full_info_params", "item_calculator_full_info_sender_receiver", "item_calculator_full_info_sender_receiver", "item_calculator_full_info_payer"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.item_calculator_full_info_params,
                R.layout.item_calculator_full_info_sender_receiver,
                R.layout.item_calculator_full_info_sender_receiver,
                R.layout.item_calculator_full_info_payer});
        // These views have an id but no binding expression; mapBindings stores each one at the
        // slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentContainer, 7);
        sViewsWithIds.put(R.id.action, 8);
        sViewsWithIds.put(R.id.title, 9);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentCalculatorFullInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCalculatorFullInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, one per included binding, matching the ids
        // handled in onFieldChange.
        super(bindingComponent, root, 5
            , (TextView) bindings[8]
            , (LinearLayout) bindings[1]
            , (ScrollView) bindings[7]
            , (ProgresswheelBinding) bindings[6]
            , (ItemCalculatorFullInfoParamsBinding) bindings[2]
            , (ItemCalculatorFullInfoPayerBinding) bindings[5]
            , (ItemCalculatorFullInfoSenderReceiverBinding) bindings[4]
            , (ItemCalculatorFullInfoSenderReceiverBinding) bindings[3]
            , (TextView) bindings[9]
            );
        // mapBindings found content and the root through their tags. Those tags are cleared once
        // the views are held in fields.
        this.content.setTag(null);
        // setContainedBinding makes this binding the parent of each included binding, so a rebind
        // requested by a child is driven from here.
        setContainedBinding(this.loadingWheell);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.params);
        setContainedBinding(this.payer);
        setContainedBinding(this.receiver);
        setContainedBinding(this.sender);
        // setRootTag stores this binding on the root view so it can be found from that view later.
        // invalidateAll then schedules the first bind pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidation bit, one above the five per-child bits. Any
                // non-zero value makes hasPendingBindings return true.
                mDirtyFlags = 0x20L;
        }
        // Each child is invalidated too, so the next pass rebinds the whole tree and not just this
        // level.
        params.invalidateAll();
        sender.invalidateAll();
        receiver.invalidateAll();
        payer.invalidateAll();
        loadingWheell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns on the first child that has work, so the children after it are not asked.
        if (params.hasPendingBindings()) {
            return true;
        }
        if (sender.hasPendingBindings()) {
            return true;
        }
        if (receiver.hasPendingBindings()) {
            return true;
        }
        if (payer.hasPendingBindings()) {
            return true;
        }
        if (loadingWheell.hasPendingBindings()) {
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
        // The owner is passed to every included binding so the whole tree shares one lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        params.setLifecycleOwner(lifecycleOwner);
        sender.setLifecycleOwner(lifecycleOwner);
        receiver.setLifecycleOwner(lifecycleOwner);
        payer.setLifecycleOwner(lifecycleOwner);
        loadingWheell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the observed child's slot: 0 sender, 1 loadingWheell, 2 params, 3 payer,
        // 4 receiver. For example, a change in payer arrives as id 3 and sets bit 0x8. Any other
        // id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSender((ItemCalculatorFullInfoSenderReceiverBinding) object, fieldId);
            case 1 :
                return onChangeLoadingWheell((ProgresswheelBinding) object, fieldId);
            case 2 :
                return onChangeParams((ItemCalculatorFullInfoParamsBinding) object, fieldId);
            case 3 :
                return onChangePayer((ItemCalculatorFullInfoPayerBinding) object, fieldId);
            case 4 :
                return onChangeReceiver((ItemCalculatorFullInfoSenderReceiverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSender(ItemCalculatorFullInfoSenderReceiverBinding object, int fieldId) {
        // Only fieldId 0 sets the sender bit and reports a change; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingWheell(ProgresswheelBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParams(ItemCalculatorFullInfoParamsBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayer(ItemCalculatorFullInfoPayerBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReceiver(ItemCalculatorFullInfoSenderReceiverBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run. A change that arrives
            // during the pass sets its bit again rather than being wiped.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own. executeBindingsOn runs each child's pending
        // bindings in this fixed order.
        executeBindingsOn(params);
        executeBindingsOn(sender);
        executeBindingsOn(receiver);
        executeBindingsOn(payer);
        executeBindingsOn(loadingWheell);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
