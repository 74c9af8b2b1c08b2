/*
 * Builds the concrete binding for the vehicle-service layout: its root LinearLayout and four
 * OptionalServiceView children are gathered into a five-slot array and handed to the parent as the
 * content field and four service fields. There are no variables or observable fields. The dirty
 * flag is set by the constructor and cleared by executeBindings, which leaves the views untouched.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemPackageVehicleServiceBindingImpl extends ItemPackageVehicleServiceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow layout order: vehicleOpen, withoutAwning, sideLoading,
        // floorPlacement.
        sViewsWithIds.put(R.id.vehicleOpen, 1);
        sViewsWithIds.put(R.id.withoutAwning, 2);
        sViewsWithIds.put(R.id.sideLoading, 3);
        sViewsWithIds.put(R.id.floorPlacement, 4);
    }
    private long mDirtyFlags = -1L;

    public ItemPackageVehicleServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPackageVehicleServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
        // The parent expects floorPlacement, sideLoading, vehicleOpen and withoutAwning, so slots
        // 4, 3, 1 and 2 go in that order after the root in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) _bindings[0]
            , (ru.qualalio.android.view.OptionalServiceView) _bindings[4]
            , (ru.qualalio.android.view.OptionalServiceView) _bindings[3]
            , (ru.qualalio.android.view.OptionalServiceView) _bindings[1]
            , (ru.qualalio.android.view.OptionalServiceView) _bindings[2]
            );
        // content is the root; its tag is cleared before setRootTag stores this binding on it.
        this.content.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
