/*
 * Concrete binding for fragment_select_address_request_delivery, built from a twelve-slot array
 * that mapBindings fills in one walk of the view tree. The static tables place the included
 * header_address_rd binding and nine views listed by id into fixed slots. The private constructor
 * then reorders those slots into the parent's field order. A single dirty-flag word, read and
 * written under synchronized(this), links invalidation, header change callbacks and
 * executeBindings. With no variables held, a rebind amounts to running the header's own pending
 * bindings.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.BR;
import ru.qualalio.android.R;

public class FragmentSelectAddressRequestDeliveryBindingImpl extends FragmentSelectAddressRequestDeliveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots. Slot 0 is the root, slot 1 the slider header, slot 2 the included header's
        // binding, and slots 3 to 11 the views listed by id. setIncludes(1, ...) says the view in
        // slot 1 contains header_address_rd, whose binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"header_address_rd"},
            new int[] {2},
            new int[] {R.layout.header_address_rd});
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.slidingUpPanelLayout maps to 3, and bindings[3] becomes the last
        // constructor argument, slidingUpPanelLayout.
        sViewsWithIds.put(ru.qualalio.android.R.id.slidingUpPanelLayout, 3);
        sViewsWithIds.put(ru.qualalio.android.R.id.map_container, 4);
        sViewsWithIds.put(ru.qualalio.android.R.id.mapLayout, 5);
        sViewsWithIds.put(ru.qualalio.android.R.id.shadow, 6);
        sViewsWithIds.put(ru.qualalio.android.R.id.dragView, 7);
        sViewsWithIds.put(ru.qualalio.android.R.id.fab, 8);
        sViewsWithIds.put(ru.qualalio.android.R.id.abGradient, 9);
        sViewsWithIds.put(ru.qualalio.android.R.id.abShadow, 10);
        sViewsWithIds.put(ru.qualalio.android.R.id.fab_map_switch, 11);
    }

    public FragmentSelectAddressRequestDeliveryBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 passed here must equal the IncludedLayouts size, or the slots above would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSelectAddressRequestDeliveryBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come in field order, so slots are read out of sequence. For example,
        // abGradient is slot 9 but the first view argument, and contentContainer is slot 0 but the
        // third.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.github.clans.fab.FloatingActionButton) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (ru.qualalio.android.databinding.HeaderAddressRdBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Slots 0 and 1 are absent from sViewsWithIds, so their tags are cleared here once mapping
        // is done, as for sliderHeader two lines below.
        this.contentContainer.setTag(null);
        // Makes the header a child of this binding so its rebinds run from here.
        setContainedBinding(this.headerAddress);
        this.sliderHeader.setTag(null);
        setRootTag(root);
        // Placed after all assignments so the first rebind request sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh without a variable; bit 0 is reserved for header
                // changes.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well so both bindings refresh together.
        headerAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports the child's pending work too, so one call covers the whole tree.
        if (headerAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so the id and value are ignored and true is returned for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the header observes the same lifecycle as this binding.
        headerAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the header, the only observed field given the local field count of 1.
            case 0 :
                return onChangeHeaderAddress((ru.qualalio.android.databinding.HeaderAddressRdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderAddress(ru.qualalio.android.databinding.HeaderAddressRdBinding HeaderAddress, int fieldId) {
        // Only BR._all, meaning the whole header changed, sets bit 0; any other field id returns
        // false.
        if (fieldId == BR._all) {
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
            // Flags are reset before the header's bindings run, so a change raised during that run
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerAddress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerAddress
        flag 1 (0x2L): null
    flag mapping end*/
}
