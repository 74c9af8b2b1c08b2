/*
 * Binds the cargo transport type item, a root FrameLayout containing a LinearLayout with three
 * included item_transport_type layouts exposed as avtoContainer, aviaContainer and
 * expressContainer. mapBindings fills a five-slot array, and the private constructor casts it into
 * the parent's fields, registers the includes and schedules the first pass. This binding has no
 * data of its own, so its dirty flags only record whether a pass is due. executeBindings clears
 * the flags and runs each include, and invalidation, pending checks and lifecycle owners are
 * forwarded to all three.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.BR;

public class ItemCalculatorCargoTransportTypeBindingImpl extends ItemCalculatorCargoTransportTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the LinearLayout, and the three includes fill slots 2, 3
        // and 4 in layout order.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"item_transport_type", "item_transport_type", "item_transport_type"},
            new int[] {2, 3, 4},
            new int[] {ru.qualalio.android.R.layout.item_transport_type,
                ru.qualalio.android.R.layout.item_transport_type,
                ru.qualalio.android.R.layout.item_transport_type});
        // No views need lookup by id, so mapBindings works from binding tags alone.
        sViewsWithIds = null;
    }

    public ItemCalculatorCargoTransportTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorCargoTransportTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: aviaContainer takes slot 3, avtoContainer slot
        // 2, expressContainer slot 4 and the root frame slot 0. The 3 is the local field count,
        // one per include.
        super(bindingComponent, root, 3
            , (ru.qualalio.android.databinding.ItemTransportTypeBinding) bindings[3]
            , (ru.qualalio.android.databinding.ItemTransportTypeBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (ru.qualalio.android.databinding.ItemTransportTypeBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Each include becomes a contained binding so that its rebind requests reach this one, and
        // the plain views have their mapping tags cleared.
        setContainedBinding(this.aviaContainer);
        setContainedBinding(this.avtoContainer);
        this.clickableView.setTag(null);
        setContainedBinding(this.expressContainer);
        this.transportationTypesRootContainerFl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, one above the per-include bits 0x1, 0x2 and 0x4.
                mDirtyFlags = 0x8L;
        }
        avtoContainer.invalidateAll();
        aviaContainer.invalidateAll();
        expressContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the local flags first, then avto, avia and express in turn, and returns on the
        // first one that still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (avtoContainer.hasPendingBindings()) {
            return true;
        }
        if (aviaContainer.hasPendingBindings()) {
            return true;
        }
        if (expressContainer.hasPendingBindings()) {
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
        avtoContainer.setLifecycleOwner(lifecycleOwner);
        aviaContainer.setLifecycleOwner(lifecycleOwner);
        expressContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids run opposite to the slot order: 0 is expressContainer, 1 is aviaContainer and
        // 2 is avtoContainer. Each id sets the bit of the same rank, so id 2 sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeExpressContainer((ru.qualalio.android.databinding.ItemTransportTypeBinding) object, fieldId);
            case 1 :
                return onChangeAviaContainer((ru.qualalio.android.databinding.ItemTransportTypeBinding) object, fieldId);
            case 2 :
                return onChangeAvtoContainer((ru.qualalio.android.databinding.ItemTransportTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpressContainer(ru.qualalio.android.databinding.ItemTransportTypeBinding ExpressContainer, int fieldId) {
        // Any field id other than BR._all is declined with false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAviaContainer(ru.qualalio.android.databinding.ItemTransportTypeBinding AviaContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtoContainer(ru.qualalio.android.databinding.ItemTransportTypeBinding AvtoContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing before the child passes means any bit set while they run is kept for the next
        // check.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(avtoContainer);
        executeBindingsOn(aviaContainer);
        executeBindingsOn(expressContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expressContainer
        flag 1 (0x2L): aviaContainer
        flag 2 (0x4L): avtoContainer
        flag 3 (0x8L): null
    flag mapping end*/
}
