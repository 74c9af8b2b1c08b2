/*
 * Binds the payer layout using an 18-slot map of its view tree, one included binding for the third
 * payer's details, and a two-bit dirty mask. The constructor maps the views and registers the
 * included binding. It then clears tags on the two views that were not found by id, stores itself
 * on the root and invalidates. Work is pending when the mask is nonzero or the child has work;
 * executeBindings clears the mask and binds the child. The lifecycle owner is shared with the
 * child.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ru.qualalio.android.R;

public class ItemCalculatorPayerBindingImpl extends ItemCalculatorPayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 18 slots: the root at 0, the include's parent at 1, the included binding at 2
        // and the id'd views at 3 to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include sits inside slot 1, the third payer container, and its binding goes to slot
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"additional_info_about_third_payer"},
            new int[] {2},
            new int[] {R.layout.additional_info_about_third_payer});
        // These fifteen ids fill slots 3 to 17 and are passed to the parent constructor by
        // position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choosePayer, 3);
        sViewsWithIds.put(R.id.choosePayerContainer, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.sender_edit_text_container, 6);
        sViewsWithIds.put(R.id.sender_edittext, 7);
        sViewsWithIds.put(R.id.senderContainer, 8);
        sViewsWithIds.put(R.id.senderName, 9);
        sViewsWithIds.put(R.id.senderPaysFor, 10);
        sViewsWithIds.put(R.id.receiverContainer, 11);
        sViewsWithIds.put(R.id.receiverName, 12);
        sViewsWithIds.put(R.id.receiverPaysFor, 13);
        sViewsWithIds.put(R.id.third_payer_first_child, 14);
        sViewsWithIds.put(R.id.thirdPayerName, 15);
        sViewsWithIds.put(R.id.thirdPayerPaysFor, 16);
        sViewsWithIds.put(R.id.editPayerIcon, 17);
    }

    public ItemCalculatorPayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of length 18 using the static include and id maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorPayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is the included binding, handled as id 0 in onFieldChange. Arguments
        // follow the parent constructor's order; for example, editPayerIcon comes from slot 17,
        // even though it is fifth in the list.
        super(bindingComponent, root, 1
            , (ru.qualalio.android.databinding.AdditionalInfoAboutThirdPayerBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // This links the included binding so it is tracked and rebound along with this one.
        setContainedBinding(this.additionalInfoAboutThirdPayer);
        // Tags are cleared on slots 0 and 1, the only views here that are not found by id.
        this.payerRoot.setTag(null);
        this.thirdPayerContainer.setTag(null);
        setRootTag(root);
        // The binding starts with work pending, so the first pass covers the whole layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the unnamed flag; the child's bit, 0x1, is set only when the child
                // reports a change.
                mDirtyFlags = 0x2L;
        }
        // The child's dirty state is separate, so it is invalidated as well.
        additionalInfoAboutThirdPayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock is released before the child is asked whether it has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (additionalInfoAboutThirdPayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included layout observes data with the same lifecycle.
        additionalInfoAboutThirdPayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdditionalInfoAboutThirdPayer((ru.qualalio.android.databinding.AdditionalInfoAboutThirdPayerBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeAdditionalInfoAboutThirdPayer(ru.qualalio.android.databinding.AdditionalInfoAboutThirdPayerBinding object, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and is reported as handled.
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
            // The mask is cleared first, so a change reported while the child binds leaves a bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        // Binding the child is the whole pass; this layout sets no values of its own.
        executeBindingsOn(additionalInfoAboutThirdPayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): additionalInfoAboutThirdPayer
        flag 1 (0x2L): null
    flag mapping end
    */
}
