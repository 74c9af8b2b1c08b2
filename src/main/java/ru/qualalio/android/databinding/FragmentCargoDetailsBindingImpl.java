/*
 * Concrete binding for fragment_cargo_details. It has no variables of its own but owns two
 * included layouts, the loading view and the from-to map hint, whose bindings it drives. The
 * constructor maps the views and includes into an eleven-slot array, links both child bindings to
 * this one and marks everything dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to both children. A BR._all change from a child sets that child's
 * dirty bit, so the parent reports pending work until its next pass.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ru.qualalio.android.BR;
import ru.qualalio.android.R;

public class FragmentCargoDetailsBindingImpl extends FragmentCargoDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the eleven binding slots; each setIncludes call names the slot of the view that
        // holds an include and the slot where the included binding is stored.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root at slot 0 includes loading_view, whose binding goes to slot 3.
        sIncludes.setIncludes(0, new String[] {"loading_view"},
            new int[] {3}, new int[] {R.layout.loading_view});
        // The RelativeLayout at slot 1 includes from_to_map_hint, whose binding goes to slot 2.
        sIncludes.setIncludes(1, new String[] {"from_to_map_hint"},
            new int[] {2}, new int[] {R.layout.from_to_map_hint});
        // Plain views with ids take slots 4 to 10, after the root, the inner layout and the two
        // include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slidingUpPanelLayout, 4);
        sViewsWithIds.put(R.id.mapFrame, 5);
        sViewsWithIds.put(R.id.dragView, 6);
        sViewsWithIds.put(R.id.sliderHeader, 7);
        sViewsWithIds.put(R.id.fragment_cargo_details_bottom_panel_rv, 8);
        sViewsWithIds.put(R.id.abGradient, 9);
        sViewsWithIds.put(R.id.abShadow, 10);
    }
    // views
    @NonNull
    private final RelativeLayout boundView1;

    public FragmentCargoDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root contentContainer, 1 an id-less RelativeLayout, 2 and 3 the
        // included bindings, 4 to 10 the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCargoDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slots for the two nested bindings: local field 0
        // is the loading view and 1 the map hint, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (ru.qualalio.android.databinding.LoadingViewBinding) bindings[3]
            , (ru.qualalio.android.databinding.FromToMapHintBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[4]
            );
        // Clears the root's layout tag before setRootTag records this binding on it.
        this.contentContainer.setTag(null);
        // Makes this binding the container of each child, so the children's rebind requests are
        // handled through this binding and run from its executeBindings.
        setContainedBinding(this.fragmentCargoDetailsLoadingI);
        setContainedBinding(this.fromToMapHint);
        // Slot 1 has no id, so it is held privately only to clear its layout tag.
        this.boundView1 = (android.widget.RelativeLayout) bindings[1];
        this.boundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is this binding's own invalidation flag; bits 0x1 and 0x2 are reserved
                // for child changes.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind also refreshes both included layouts.
        fromToMapHint.invalidateAll();
        fragmentCargoDetailsLoadingI.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are zero.
        if (fromToMapHint.hasPendingBindings()) {
            return true;
        }
        if (fragmentCargoDetailsLoadingI.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id although this layout declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same lifecycle owner, so LiveData they may observe follows the
        // parent's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        fromToMapHint.setLifecycleOwner(lifecycleOwner);
        fragmentCargoDetailsLoadingI.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field slot to the matching child handler; any other slot returns false
        // and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentCargoDetailsLoadingI((ru.qualalio.android.databinding.LoadingViewBinding) object, fieldId);
            case 1 :
                return onChangeFromToMapHint((ru.qualalio.android.databinding.FromToMapHintBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentCargoDetailsLoadingI(ru.qualalio.android.databinding.LoadingViewBinding FragmentCargoDetailsLoadingI, int fieldId) {
        // Only a whole-binding change, BR._all, is handled: it sets bit 0x1 and returns true to
        // request a rebind. For example, flags at 0 become 0x1, and after an invalidateAll that
        // has not run yet they become 0x5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFromToMapHint(ru.qualalio.android.databinding.FromToMapHintBinding FromToMapHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same rule for the map hint binding, using bit 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised while they bind marks
            // this binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings after this binding's own work, map hint first, then
        // loading view.
        executeBindingsOn(fromToMapHint);
        executeBindingsOn(fragmentCargoDetailsLoadingI);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentCargoDetailsLoadingI
        flag 1 (0x2L): fromToMapHint
        flag 2 (0x4L): null
    flag mapping end*/
}
