/*
 * Concrete binding for fragment_select_address that finds its views once and keeps the included
 * header binding in step with itself. Two static tables tell mapBindings which slot of a
 * five-element array each view lands in, and the private constructor casts those slots into the
 * parent's fields. One dirty-flag word, guarded by synchronized(this), records pending work.
 * invalidateAll and header change callbacks set bits in it, hasPendingBindings reads it, and
 * executeBindings clears it and then runs the header's bindings. No variables are held, so each
 * rebind only forwards to the header.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.BR;
import ru.qualalio.android.R;

public class FragmentSelectAddressBindingImpl extends FragmentSelectAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots. Slot 0 is the root container, slot 1 the included header, and slots 2 to 4
        // the views listed by id. setIncludes says the view in slot 0 contains header_address and
        // that its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"header_address"},
            new int[] {1},
            new int[] {R.layout.header_address});
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.map_container maps to 2, so bindings[2] becomes mapContainer in the
        // private constructor.
        sViewsWithIds.put(ru.qualalio.android.R.id.map_container, 2);
        sViewsWithIds.put(ru.qualalio.android.R.id.mapLayout, 3);
        sViewsWithIds.put(ru.qualalio.android.R.id.fab, 4);
    }

    public FragmentSelectAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the array that the private constructor
        // indexes into; the 5 must match the slot count above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSelectAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included header is observed as field 0, which is the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.github.clans.fab.FloatingActionButton) bindings[4]
            , (ru.qualalio.android.databinding.HeaderAddressBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        // The root is found without an id entry, so its tag is cleared here once mapping is done.
        this.contentContainer.setTag(null);
        // Registers the header as a child binding so that this binding drives its rebinding.
        setContainedBinding(this.headerAddress);
        // Stores this binding on the root view so the library can later find it from that view.
        setRootTag(root);
        // Called last, after every field is set, so the first rebind never sees a null view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) stands for a full refresh with no variable behind it. It overwrites
                // the all-ones starting value, leaving bit 0 clear.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, otherwise it would keep stale bindings after a full
        // refresh of this one.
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
        // Pending work in the child counts as pending here, so callers can check both through this
        // one method.
        if (headerAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header observes the same lifecycle as this binding.
        headerAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderAddress((ru.qualalio.android.databinding.HeaderAddressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderAddress(ru.qualalio.android.databinding.HeaderAddressBinding HeaderAddress, int fieldId) {
        // Only a whole-object change of the header (BR._all) sets bit 0; any narrower field id
        // returns false and leaves the flags alone.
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
            // The flags are cleared before the header runs, so a change reported during that run
            // sets a bit again and is not lost.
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
