/*
 * Binds the delivery-options layout, including a nested binding for an included vehicle-service
 * layout, and keeps two dirty bits. The public constructor fills a 20-slot array through
 * mapBindings using both an ID map and an include table. The private constructor casts the slots,
 * links the nested binding as contained, and schedules the first bind. Invalidation, pending
 * checks, lifecycle owner changes and bind passes are each passed on to vehicleOptions, so the
 * child keeps pace with this binding. onFieldChange maps local field 0 to vehicleOptions, and a
 * change there sets bit 0x1.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ActivityDeliveryOptionsBindingImpl extends ActivityDeliveryOptionsBinding {

    /**
     * Describes which views host included layouts, and the slot each included binding takes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 is the total slot count, the same as the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The view in slot 1 (vehicleFrame) contains the include tagged
        // item_package_vehicle_service. Its binding goes into slot 2 and is built from the
        // item_package_vehicle_service layout.
        sIncludes.setIncludes(1, new String[]{"item_package_vehicle_service"}, new int[]{2}, new int[]{R.layout.item_package_vehicle_service});
        // The plain view IDs start at slot 3, because slot 0 is the root, slot 1 is the include's
        // host frame and slot 2 is the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_back_button, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_next_button, 5);
        sViewsWithIds.put(R.id.root, 6);
        sViewsWithIds.put(R.id.deliveryCargo, 7);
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
        sViewsWithIds.put(R.id.diffNext, 19);
    }
    /**
     * The top-level CoordinatorLayout in slot 0. It is not one of the superclass fields.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityDeliveryOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 20 covers the root, the host frame, the included binding and 17 mapped IDs
        // (slots 3 to 19).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0, which onFieldChange ties to
        // vehicleOptions. The arguments follow the superclass parameter order, so slot 13 is
        // passed first because carryOverDistanceET is the first parameter.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (ru.qualalio.android.databinding.ItemPackageVehicleServiceBinding) bindings[2]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[16]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links vehicleOptions to this binding as its container. The base class then sends the
        // child's rebind requests through this binding.
        setContainedBinding(this.vehicleOptions);
        // Clears the host frame's tag, as is done for the root.
        this.vehicleFrame.setTag(null);
        setRootTag(root);
        // Called after setContainedBinding, because invalidateAll also invalidates vehicleOptions,
        // which must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind. This is an assignment rather than an OR, so a
                // pending 0x1 is replaced: 0x1 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind covers the included views too.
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
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (vehicleOptions.hasPendingBindings()) {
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
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the child, so both bindings follow one lifecycle.
        vehicleOptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled, and it is vehicleOptions. Any other id returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVehicleOptions((ru.qualalio.android.databinding.ItemPackageVehicleServiceBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only when it has marked this binding dirty.
     */
    private boolean onChangeVehicleOptions(ru.qualalio.android.databinding.ItemPackageVehicleServiceBinding VehicleOptions, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in 0x1 so that a pending full rebind survives. For example, 0x2 becomes
                    // 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears both bits at once. Then it runs the child's bindings, so a change marked by
            // 0x1 is applied through vehicleOptions.
            mDirtyFlags = 0;
        }
        // Runs outside the lock, after the flags are cleared. A change the child reports during
        // this call sets 0x1 again and is not lost.
        executeBindingsOn(vehicleOptions);
    }
    // bit 0x1: vehicleOptions changed, bit 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
