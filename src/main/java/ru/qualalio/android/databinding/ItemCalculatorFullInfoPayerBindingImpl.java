/*
 * Builds the payer binding from 18 slots: the root, two containers that hold included layouts, the
 * two included bindings, and thirteen views with ids. The constructor registers both nested
 * bindings as contained, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to them. The dirty-flag word is this object's shared state, guarded
 * by its monitor. Bits 0 and 1 record change reports from the nested bindings, and bit 2 records a
 * full invalidation.
 */
package ru.qualalio.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemCalculatorFullInfoPayerBindingImpl extends ItemCalculatorFullInfoPayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the slot count that is also passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include inside slot 1 (thirdAsPayerContainer) gets slot 3, which becomes
        // additionalInfoAboutThirdPayer. The include inside slot 2 (mboundView2) gets slot 4,
        // which becomes additionalInfoAboutThirdPayerAsAuthor.
        sIncludes.setIncludes(1
            , new String[] {"additional_info_about_third_payer"}
            , new int[] {3}
            , new int[] {R.layout.additional_info_about_third_payer});
        sIncludes.setIncludes(2
            , new String[] {"additional_info_about_third_payer"}
            , new int[] {4}
            , new int[] {R.layout.additional_info_about_third_payer});
        // The ids fill slots 5 to 17. Slots 0 to 4 are taken by the root, the two include
        // containers and the two nested bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.senderAsPayerContainer, 6);
        sViewsWithIds.put(R.id.item_calculator_full_info_payer_author_name_tv, 7);
        sViewsWithIds.put(R.id.senderPaysFor, 8);
        sViewsWithIds.put(R.id.item_calculator_full_info_payer_pays_all, 9);
        sViewsWithIds.put(R.id.receiverAsPayerContainer, 10);
        sViewsWithIds.put(R.id.item_calculator_full_info_payer_author_payer_tv, 11);
        sViewsWithIds.put(R.id.receiverPaysFor, 12);
        sViewsWithIds.put(R.id.item_calculator_full_info_payer_payer_name_tv, 13);
        sViewsWithIds.put(R.id.thirdPayerPaysFor, 14);
        sViewsWithIds.put(R.id.item_calculator_full_info_payer_author_order_tv, 15);
        sViewsWithIds.put(R.id.item_calculator_full_info_payer_author_tv, 16);
        sViewsWithIds.put(R.id.action, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ItemCalculatorFullInfoPayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorFullInfoPayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives one local field to each nested binding. onFieldChange receives these as ids
        // 0 and 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[17]
            , (AdditionalInfoAboutThirdPayerBinding) bindings[3]
            , (AdditionalInfoAboutThirdPayerBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            );
        // Marks this object as the containing binding of each nested one.
        setContainedBinding(this.additionalInfoAboutThirdPayer);
        setContainedBinding(this.additionalInfoAboutThirdPayerAsAuthor);
        this.container.setTag(null);
        // This assignment happens after super because slot 2 is not among the superclass
        // parameters.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.thirdAsPayerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) marks a full invalidation. The nested bindings keep their own flags,
                // so they are invalidated separately.
                mDirtyFlags = 0x4L;
        }
        additionalInfoAboutThirdPayer.invalidateAll();
        additionalInfoAboutThirdPayerAsAuthor.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if this object or either nested binding still has work.
        if (additionalInfoAboutThirdPayer.hasPendingBindings()) {
            return true;
        }
        if (additionalInfoAboutThirdPayerAsAuthor.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down, so both nested bindings follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        additionalInfoAboutThirdPayer.setLifecycleOwner(lifecycleOwner);
        additionalInfoAboutThirdPayerAsAuthor.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the AsAuthor binding and local field 1 is the third-payer binding. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdditionalInfoAboutThirdPayerAsAuthor((AdditionalInfoAboutThirdPayerBinding) object, fieldId);
            case 1 :
                return onChangeAdditionalInfoAboutThirdPayer((AdditionalInfoAboutThirdPayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdditionalInfoAboutThirdPayerAsAuthor(AdditionalInfoAboutThirdPayerBinding AdditionalInfoAboutThirdPayerAsAuthor, int fieldId) {
        // Only fieldId 0 sets a flag: flags at 0 become 0x1. Any other fieldId leaves the flags as
        // they are and returns false.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAdditionalInfoAboutThirdPayer(AdditionalInfoAboutThirdPayerBinding AdditionalInfoAboutThirdPayer, int fieldId) {
        // As above, but fieldId 0 sets bit 1, so flags at 0 become 0x2.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears this object's flags under the lock, then runs each nested binding's pending
            // work through executeBindingsOn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(additionalInfoAboutThirdPayer);
        executeBindingsOn(additionalInfoAboutThirdPayerAsAuthor);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): additionalInfoAboutThirdPayerAsAuthor
        flag 1 (0x2L): additionalInfoAboutThirdPayer
        flag 2 (0x4L): null
    flag mapping end*/
}
