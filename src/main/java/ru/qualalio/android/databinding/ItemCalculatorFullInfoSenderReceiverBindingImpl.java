/*
 * Binds the sender/receiver layout and forwards each update step to three included bindings,
 * tracking their state in a bit mask. The constructor maps the view tree into a seven-slot array
 * and registers the includes as contained bindings. It then calls invalidateAll, which sets the
 * mask and requests a rebind. When a child reports a change, onFieldChange sets that child's bit;
 * executeBindings clears the mask and runs each child's pending bindings. mDirtyFlags is read and
 * written only under the instance lock.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ru.qualalio.android.R;

public class ItemCalculatorFullInfoSenderReceiverBindingImpl extends ItemCalculatorFullInfoSenderReceiverBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root at 0, the included bindings at 1 to 3, and the id'd
        // views at 4 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 0 is the parent that holds the three includes. Each include name is paired by
        // position with its slot and layout, so individual goes to slot 1, entity to 2 and ip to
        // 3.
        sIncludes.setIncludes(0, 
            new String[] {"item_calculator_full_info_individual", "item_calculator_full_info_entity", "item_calculator_full_info_ip"},
            new int[] {1, 2, 3},
            new int[] {R.layout.item_calculator_full_info_individual, R.layout.item_calculator_full_info_entity, R.layout.item_calculator_full_info_ip});
        // These are views found by id rather than by include, each mapped to its slot in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.action, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCalculatorFullInfoSenderReceiverBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of length 7 with views and child bindings,
        // at the indexes set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorFullInfoSenderReceiverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one per included binding, matching cases 0 to 2 in
        // onFieldChange. Each array index here must match the static maps; for example, title is
        // slot 4.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (ru.qualalio.android.databinding.ItemCalculatorFullInfoEntityBinding) bindings[2]
            , (ru.qualalio.android.databinding.ItemCalculatorFullInfoIndividualBinding) bindings[1]
            , (ru.qualalio.android.databinding.ItemCalculatorFullInfoIpBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // This ties each included binding to this one, so it is tracked and rebound along with its
        // parent.
        setContainedBinding(this.entity);
        setContainedBinding(this.individual);
        setContainedBinding(this.ip);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared on the root layout, which is slot 0 and is not found by id.
        this.mboundView0.setTag(null);
        // Storing this binding on the root lets a later bind(view) find it again.
        setRootTag(root);
        // The binding starts with work pending, so the first pass binds the whole layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the flag with no field name in the mapping below. Setting it alone marks
                // the whole layout dirty without claiming that any child changed.
                mDirtyFlags = 0x8L;
        }
        // Each child keeps its own dirty state, so it has to be invalidated on its own.
        individual.invalidateAll();
        entity.invalidateAll();
        ip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is enough. The lock is released before the children are asked, so their
            // checks run outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (individual.hasPendingBindings()) {
            return true;
        }
        if (entity.hasPendingBindings()) {
            return true;
        }
        if (ip.hasPendingBindings()) {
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
        // The owner is passed down so that the included layouts observe data with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        individual.setLifecycleOwner(lifecycleOwner);
        entity.setLifecycleOwner(lifecycleOwner);
        ip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the local slot order: 0 is ip, 1 is entity and 2 is individual. Any
        // other id returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeIp((ru.qualalio.android.databinding.ItemCalculatorFullInfoIpBinding) object, fieldId);
            case 1 :
                return onChangeEntity((ru.qualalio.android.databinding.ItemCalculatorFullInfoEntityBinding) object, fieldId);
            case 2 :
                return onChangeIndividual((ru.qualalio.android.databinding.ItemCalculatorFullInfoIndividualBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeIp(ru.qualalio.android.databinding.ItemCalculatorFullInfoIpBinding object, int fieldId) {
        // Only fieldId 0 sets the ip bit, 0x1. Returning true tells the caller the change was
        // taken; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntity(ru.qualalio.android.databinding.ItemCalculatorFullInfoEntityBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndividual(ru.qualalio.android.databinding.ItemCalculatorFullInfoIndividualBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change reported during the pass
            // sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Only the children are bound here; this layout sets no values of its own during the pass.
        executeBindingsOn(individual);
        executeBindingsOn(entity);
        executeBindingsOn(ip);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ip
        flag 1 (0x2L): entity
        flag 2 (0x4L): individual
        flag 3 (0x8L): null
    flag mapping end
    */
}
