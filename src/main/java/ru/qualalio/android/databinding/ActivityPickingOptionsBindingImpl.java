/*
 * Binds the picking options screen. It maps the layout's views into 19 slots once, then keeps one
 * live link, to the included vehicle options layout. The constructor casts the mapped views into
 * the base class fields, registers the include as a contained binding and schedules a first bind.
 * After that, a change reported by the include marks this binding dirty, and executeBindings
 * passes the work on to it. The screen has no variables of its own.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import ru.qualalio.android.BR;
import ru.qualalio.android.R;

public class ActivityPickingOptionsBindingImpl extends ActivityPickingOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the frame holding the include, slot 2 the include's binding,
        // and slots 3 to 18 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The include item_package_vehicle_service sits inside slot 1, and its binding is stored
        // in slot 2.
        sIncludes.setIncludes(1, new String[] {"item_package_vehicle_service"}, new int[] {2}, new int[] {R.layout.item_package_vehicle_service});
        // Only views listed here, plus the root, frame and include, are kept as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_back_button, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_next_button, 5);
        sViewsWithIds.put(R.id.root, 6);
        sViewsWithIds.put(R.id.pickUpCargo, 7);
        sViewsWithIds.put(R.id.lifting_group, 8);
        sViewsWithIds.put(R.id.flor_TIL, 9);
        sViewsWithIds.put(R.id.floorET, 10);
        sViewsWithIds.put(R.id.floor_hint_text_view, 11);
        sViewsWithIds.put(R.id.carryOverDistance_TIL, 12);
        sViewsWithIds.put(R.id.carryOverDistanceET, 13);
        sViewsWithIds.put(R.id.meters_hit_text_view, 14);
        sViewsWithIds.put(R.id.liftUp, 15);
        sViewsWithIds.put(R.id.vehiclePickup, 16);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.title_special_package, 18);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityPickingOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the slot array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPickingOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: the included binding, seen in onFieldChange as field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (ru.qualalio.android.databinding.ItemPackageVehicleServiceBinding) bindings[2]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[16]
            );
        // Makes this binding the include's parent, so the include's changes reach onFieldChange.
        setContainedBinding(this.vehicleOptions);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The tags that mapBindings used to find these views are cleared.
        this.mboundView0.setTag(null);
        this.vehicleFrame.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; bit 0x1 is the one set when the include changes.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so both rebind on the next pass.
        vehicleOptions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding too.
        if (vehicleOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include follows the same lifecycle owner as this binding.
        vehicleOptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only watched field; any other id reports no change.
                return onChangeVehicleOptions((ItemPackageVehicleServiceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVehicleOptions(ItemPackageVehicleServiceBinding VehicleOptions, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty; other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work, so a change that arrives during binding sets them
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own; the pass only runs the include's pending
        // bindings.
        executeBindingsOn(vehicleOptions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
