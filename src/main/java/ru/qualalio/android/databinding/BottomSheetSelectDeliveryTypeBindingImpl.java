/*
 * Concrete binding for the delivery type bottom sheet. A static table gives thirteen view ids the
 * slots 1 to 13, and the root ConstraintLayout takes slot 0 and becomes layoutBottomDeliveryType.
 * The constructor casts every slot into the parent, clears the root tag, attaches via setRootTag
 * and invalidates. No variables or fields are bound, so the binding's only state is one dirty
 * flag, which executeBindings clears.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class BottomSheetSelectDeliveryTypeBindingImpl extends BottomSheetSelectDeliveryTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order in which the ids are put here and must match the
        // constructor's casts. For example, progress_bar takes slot 13, which is cast to
        // ProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.btn_type_address, 2);
        sViewsWithIds.put(R.id.tv_type_address, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.btn_dep_layout, 5);
        sViewsWithIds.put(R.id.btn_type_department, 6);
        sViewsWithIds.put(R.id.tv_type_department, 7);
        sViewsWithIds.put(R.id.nearby_dep_block, 8);
        sViewsWithIds.put(R.id.tv_nearest_name, 9);
        sViewsWithIds.put(R.id.tv_nearest_address, 10);
        sViewsWithIds.put(R.id.iv_edit, 11);
        sViewsWithIds.put(R.id.view_content_cover, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
    }

    public BottomSheetSelectDeliveryTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 14 slots: the root at 0 plus thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BottomSheetSelectDeliveryTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so slots are read as 1, 5, 2, 6,
        // 4, 11, 0, 8, 13, 10, 9, 3, 7, 12.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        // The root is reachable through the parent's field, so no private copy is kept; its tag is
        // cleared before setRootTag.
        this.layoutBottomDeliveryType.setTag(null);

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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag under the lock; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
