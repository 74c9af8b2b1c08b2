/*
 * Concrete binding for part_extended_personal_area_progress with no data variables. The public
 * constructor has mapBindings fill a 12-slot array from the root using the id-to-slot table built
 * in the static block; the private constructor casts those slots into the parent's fields, tags
 * the root and requests a first rebind. The dirty-flag long, read and written under the instance
 * monitor, is what invalidateAll, hasPendingBindings and executeBindings share.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomTextView;

public class PartExtendedPersonalAreaProgressBindingImpl extends PartExtendedPersonalAreaProgressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is reserved for the root, so the eleven ids here take slots 1 to 11 and mapBindings
     * is given 12.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.toolbar_container, 2);
        sViewsWithIds.put(R.id.left, 3);
        sViewsWithIds.put(R.id.extendedPersonalCabinetCrossCloseIv, 4);
        sViewsWithIds.put(R.id.check_view, 5);
        sViewsWithIds.put(R.id.probable_date_text_view, 6);
        sViewsWithIds.put(R.id.check_view_left_btn, 7);
        sViewsWithIds.put(R.id.show_check_view, 8);
        sViewsWithIds.put(R.id.check_view_right_btn, 9);
        sViewsWithIds.put(R.id.check_view_right_btn_unable, 10);
        sViewsWithIds.put(R.id.shadow_view, 11);
    }
    // views
    private final RelativeLayout mboundView0;

    public PartExtendedPersonalAreaProgressBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's parameter order: R.id.check_view_left_btn sits in
     * slot 7, so bindings[7] becomes checkViewLeftBtn. A view of another type in the layout makes
     * the cast throw ClassCastException.
     */
    private PartExtendedPersonalAreaProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[11]
            , (CustomTextView) bindings[8]
            , (RelativeLayout) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single set bit is what hasPendingBindings reports until executeBindings
                // runs.
                mDirtyFlags = 0x1;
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
        // Does no view work; clearing the flags is all that marks the pending rebind as done.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
