/*
 * Concrete binding for the cargo sign layout. A static table maps fourteen view ids to slots 1
 * through 14. mapBindings walks the inflated tree into a 15-slot array, with the root at slot 0,
 * and the private constructor hands those slots to the parent fields by position. The layout binds
 * no variables and observes no fields, so the dirty flag only records whether the rebind requested
 * at construction has run. executeBindings clears that flag and changes no view.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class CargoFullDetailInfoSignBindingImpl extends CargoFullDetailInfoSignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so no slots are reserved for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number is the array slot; for example, action is put at 14, and the constructor
        // passes bindings[14] as its first view argument.
        sViewsWithIds.put(R.id.cargoFullDetailInfoSignClosePageIv, 1);
        sViewsWithIds.put(R.id.cargoFullDetailInfoSignUpperLayout, 2);
        sViewsWithIds.put(R.id.cargo_full_detail_info_sign_cargo_code_tv, 3);
        sViewsWithIds.put(R.id.image_department_city, 4);
        sViewsWithIds.put(R.id.resend, 5);
        sViewsWithIds.put(R.id.check_view, 6);
        sViewsWithIds.put(R.id.final_price_text_view, 7);
        sViewsWithIds.put(R.id.final_price_hint_text_view, 8);
        sViewsWithIds.put(R.id.show_check_view, 9);
        sViewsWithIds.put(R.id.shadow_view, 10);
        sViewsWithIds.put(R.id.bottom_view, 11);
        sViewsWithIds.put(R.id.detail_text, 12);
        sViewsWithIds.put(R.id.actionBack, 13);
        sViewsWithIds.put(R.id.action, 14);
    }

    public CargoFullDetailInfoSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: fourteen id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CargoFullDetailInfoSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, matches onFieldChange always returning false: there are no
        // observable fields to track.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (ru.qualalio.android.view.CustomTextView) bindings[9]
            );
        // Clears the plain tag on the root view after mapBindings has read it.
        this.mainContent.setTag(null);
        // Records this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, replacing the all-ones value from the
        // field initializer; hasPendingBindings reports true until that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to mark everything dirty; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so nothing is stored; the method reports true for every
        // id.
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
            // Resetting the flag to 0 is the whole bind step; afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
