/*
 * Binds the cargo services item, a root FrameLayout whose LinearLayout includes two
 * item_subtitle_checkbox layouts exposed as fragileCargo and liquidCargo, plus a view located by
 * the container id. The public constructor lets mapBindings walk the inflated tree into a
 * five-slot array, and the private constructor casts those slots into the parent's fields. This
 * binding holds no data of its own, so a rebind only clears mDirtyFlags and then runs the two
 * included bindings. Invalidation, pending-binding checks and lifecycle owners are forwarded to
 * both includes.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.BR;

public class ItemCalculatorCargoServicesBindingImpl extends ItemCalculatorCargoServicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root frame, 1 is the LinearLayout that holds the includes, 2 and 3
        // are the two included checkbox layouts, and 4 is the view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"item_subtitle_checkbox", "item_subtitle_checkbox"},
            new int[] {2, 3},
            new int[] {ru.qualalio.android.R.layout.item_subtitle_checkbox,
                ru.qualalio.android.R.layout.item_subtitle_checkbox});
        // Views without binding tags are located by id, and R.id.container lands in slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.qualalio.android.R.id.container, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public ItemCalculatorCargoServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorCargoServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, which matches the two includes that onFieldChange routes
        // as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding) bindings[2]
            , (ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding) bindings[3]
            );
        this.clickableView.setTag(null);
        // Registering each include as a contained binding lets its rebind requests reach this
        // binding.
        setContainedBinding(this.fragileCargo);
        setContainedBinding(this.liquidCargo);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Stores this binding on the root so it can be looked up from the view; invalidateAll then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 is the full-refresh bit and is assigned rather than ORed in, which drops the
        // per-include bits because both children are invalidated directly below.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        fragileCargo.invalidateAll();
        liquidCargo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any local bit is set or either include still has work; flags of 0x2
        // after a liquidCargo change report true even if both children are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragileCargo.hasPendingBindings()) {
            return true;
        }
        if (liquidCargo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Both arguments are ignored, nothing is stored, and true is reported for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fragileCargo.setLifecycleOwner(lifecycleOwner);
        liquidCargo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is fragileCargo and id 1 is liquidCargo, as in the flag mapping below; any other id
        // reports false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragileCargo((ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding) object, fieldId);
            case 1 :
                return onChangeLiquidCargo((ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragileCargo(ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding FragileCargo, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit, and other field ids leave the flags
        // untouched; changes in both includes give 0x1 | 0x2 = 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiquidCargo(ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding LiquidCargo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before the children run, so a bit set while they run
        // survives into the next hasPendingBindings check.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(fragileCargo);
        executeBindingsOn(liquidCargo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragileCargo
        flag 1 (0x2L): liquidCargo
        flag 2 (0x4L): null
    flag mapping end*/
}
