/*
 * Resolves the map screen's seven views into an array with mapBindings. The root FrameLayout is
 * kept as mboundView0, and the MapView, two LinearLayouts and three ImageViews are handed to the
 * superclass. Because the layout binds no variables, invalidateAll, hasPendingBindings and
 * executeBindings only manage the dirty-flag word under the instance lock.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public class FragmentMapBindingImpl extends FragmentMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers come from this table: map 1, messageContainer 2, the zoom container 3,
        // zoomPlus 4, zoomMinus 5 and myLocation 6.
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.messageContainer, 2);
        sViewsWithIds.put(R.id.mapFragmentPlusMinusContainerLl, 3);
        sViewsWithIds.put(R.id.zoomPlus, 4);
        sViewsWithIds.put(R.id.zoomMinus, 5);
        sViewsWithIds.put(R.id.myLocation, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects its fields in alphabetical order, so myLocation is read from
        // bindings[6] and zoomPlus from bindings[4]. Each cast throws ClassCastException if that
        // slot holds a different view type.
        super(bindingComponent, root, 0
            , (com.yandex.mapkit.mapview.MapView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // The layout's root must be a FrameLayout for this cast to succeed.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        // Reads under the same lock that invalidateAll and executeBindings use, so it sees their
        // latest write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
