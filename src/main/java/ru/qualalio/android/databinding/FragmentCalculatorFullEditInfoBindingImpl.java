/*
 * Concrete binding for fragment_calculator_full_edit_info that resolves fifteen slots once and
 * coordinates four included child bindings. mapBindings puts the ScrollView in slot 0 and the
 * content LinearLayout in slot 1. That LinearLayout holds the includes, which go in slots 2 to 5,
 * and the views with ids fill slots 6 to 14. Invalidation, pending checks, the lifecycle owner and
 * binding passes are each passed on to params, sender, receiver and payer in that order.
 * mDirtyFlags, guarded by the instance lock, has one bit per child plus 0x10 for the binding
 * itself.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentCalculatorFullEditInfoBindingImpl extends FragmentCalculatorFullEditInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 15 to match the slot count. setIncludes(1, ...) says the view in slot 1 hosts four
        // includes in slots 2 to 5. The sender/receiver layout is listed twice: the constructor
        // below turns slot 3 into sender and slot 4 into receiver.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1
            , new String[] {"item_calculator_full_info_params", "item_calculator_full_info_sender_receiver", "item_calculator_full_info_sender_receiver", "item_calculator_full_info_payer"}
            , new int[] {2, 3, 4, 5}
            , new int[] {ru.qualalio.android.R.layout.item_calculator_full_info_params,
                ru.qualalio.android.R.layout.item_calculator_full_info_sender_receiver,
                ru.qualalio.android.R.layout.item_calculator_full_info_sender_receiver,
                ru.qualalio.android.R.layout.item_calculator_full_info_payer});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 6 to 14, after the include slots.
        sViewsWithIds.put(ru.qualalio.android.R.id.buttonsContainer, 6);
        sViewsWithIds.put(ru.qualalio.android.R.id.title, 7);
        sViewsWithIds.put(ru.qualalio.android.R.id.actionBack, 8);
        sViewsWithIds.put(ru.qualalio.android.R.id.action, 9);
        // Ids with underscores, such as open_department_list, contact_support_btn and title_extra,
        // reach their camel-case fields only through these slot numbers.
        sViewsWithIds.put(ru.qualalio.android.R.id.open_department_list, 10);
        sViewsWithIds.put(ru.qualalio.android.R.id.contact_support_btn, 11);
        sViewsWithIds.put(ru.qualalio.android.R.id.title_extra, 12);
        sViewsWithIds.put(ru.qualalio.android.R.id.loaderContainer, 13);
        sViewsWithIds.put(ru.qualalio.android.R.id.progressBar1, 14);
    }

    public FragmentCalculatorFullEditInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCalculatorFullEditInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves local field ids 0 to 3 for the children. The casts follow the
        // superclass's alphabetical parameter order: for example, action comes from slot 9 before
        // actionBack from slot 8, and receiver from slot 4 before sender from slot 3.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (ru.qualalio.android.databinding.ItemCalculatorFullInfoParamsBinding) bindings[2]
            , (ru.qualalio.android.databinding.ItemCalculatorFullInfoPayerBinding) bindings[5]
            , (android.widget.ProgressBar) bindings[14]
            , (ru.qualalio.android.databinding.ItemCalculatorFullInfoSenderReceiverBinding) bindings[4]
            , (ru.qualalio.android.databinding.ItemCalculatorFullInfoSenderReceiverBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the binding tags on the two views that are found by tag rather than by id.
        this.content.setTag(null);
        this.contentContainer.setTag(null);
        // Each child is linked to this binding as its container, so the child's rebind requests go
        // through here.
        setContainedBinding(this.params);
        setContainedBinding(this.payer);
        setContainedBinding(this.receiver);
        setContainedBinding(this.sender);
        setRootTag(root);
        // Sets the self bit, invalidates every child and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: pending child bits are dropped, because each
                // child is invalidated directly on the following lines.
                mDirtyFlags = 0x10L;
        }
        params.invalidateAll();
        sender.invalidateAll();
        receiver.invalidateAll();
        payer.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or any child still has work. The first pending one ends the check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        return false;
    }

    /**
     * Nothing is stored, and any id returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Each included binding receives the same owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.params.setLifecycleOwner(lifecycleOwner);
        this.sender.setLifecycleOwner(lifecycleOwner);
        this.receiver.setLifecycleOwner(lifecycleOwner);
        this.payer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field ids do not follow slot order: sender is 0, params 1, payer 2 and receiver 3, matching
     * bits 0x1, 0x2, 0x4 and 0x8. For example, a full change from payer (id 2, fieldId 0) ORs 0x4
     * into mDirtyFlags and returns true.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSender((ru.qualalio.android.databinding.ItemCalculatorFullInfoSenderReceiverBinding) object, fieldId);
            case 1 :
                return onChangeParams((ru.qualalio.android.databinding.ItemCalculatorFullInfoParamsBinding) object, fieldId);
            case 2 :
                return onChangePayer((ru.qualalio.android.databinding.ItemCalculatorFullInfoPayerBinding) object, fieldId);
            case 3 :
                return onChangeReceiver((ru.qualalio.android.databinding.ItemCalculatorFullInfoSenderReceiverBinding) object, fieldId);
        }
        return false;
    }
    // in the change handlers below, field id 0 stands for "all properties changed"
    private boolean onChangeSender(ru.qualalio.android.databinding.ItemCalculatorFullInfoSenderReceiverBinding Sender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to one specific property of the child leaves the flags as they are and reports
        // it unhandled.
        return false;
    }
    private boolean onChangeParams(ru.qualalio.android.databinding.ItemCalculatorFullInfoParamsBinding Params, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayer(ru.qualalio.android.databinding.ItemCalculatorFullInfoPayerBinding Payer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReceiver(ru.qualalio.android.databinding.ItemCalculatorFullInfoSenderReceiverBinding Receiver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are zeroed before the children run, so a change reported during a child's pass
        // sets a bit again and shows in the next hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Children bind in the same params, sender, receiver, payer order used throughout.
        executeBindingsOn(params);
        executeBindingsOn(sender);
        executeBindingsOn(receiver);
        executeBindingsOn(payer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sender
        flag 1 (0x2L): params
        flag 2 (0x4L): payer
        flag 3 (0x8L): receiver
        flag 4 (0x10L): null
    flag mapping end*/
}
