/*
 * Binds a list row whose root LinearLayout holds an image, two text views and a divider: the views
 * are found by id into a five-slot array and handed to the abstract parent, while the root is kept
 * privately. There are no layout variables or observable fields. A single dirty bit is raised at
 * construction and by invalidateAll, and executeBindings only clears it without writing to any
 * view.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemGeocoderResultBindingImpl extends ItemGeocoderResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so the four ids take slots 1 to 4, and the constructor must
        // read these same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_department_city, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.district, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemGeocoderResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGeocoderResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
        // Zero observable fields, then the views in the parent's parameter order: slot 3 is
        // district, 4 divider, 1 image and 2 name.
        super(bindingComponent, root, 0
            , (android.widget.TextView) _bindings[3]
            , (android.view.View) _bindings[4]
            , (android.widget.ImageView) _bindings[1]
            , (android.widget.TextView) _bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) _bindings[0];
        this.mboundView0.setTag(null);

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
