/*
 * Finishes the shipment list binding. A six-slot array from mapBindings is cast into the base
 * class's view fields. The root FrameLayout in slot 0 doubles as contentContainer. The dirty flag
 * is set by invalidateAll and cleared by executeBindings, which has no expressions to evaluate.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class PageShipmentListBindingImpl extends PageShipmentListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 must match the indexes cast in the private constructor.
        sViewsWithIds.put(R.id.page_shipment_list_stub_tv, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.page_shipment_list_rv, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.page_shipment_list_create_order, 5);
    }

    public PageShipmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PageShipmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.swipeRefreshLayout maps to slot 2, so bindings[2] is cast to
        // RefreshableSwipeRefreshLayout and fills swipeRefreshLayout, the last view argument; slot
        // 4 likewise becomes the progress FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (ru.qualalio.android.helper.RefreshableSwipeRefreshLayout) bindings[2]
            );
        // Clears contentContainer's tag, since it is the root, before setRootTag marks root with
        // this binding.
        this.contentContainer.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, yet each call reports success.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
