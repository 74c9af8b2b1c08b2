/*
 * Concrete binding for part_calculator_progress that locates its views once and has no data
 * variables to bind. The public constructor has mapBindings walk the root and fill a 14-slot array
 * using the id-to-slot table from the static block; the private constructor then casts each slot
 * into the parent's fields and starts the pending-binding cycle. A single dirty-flag long, guarded
 * by the instance monitor, links invalidateAll, hasPendingBindings and executeBindings.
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

import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomTextView;
import ru.qualalio.android.view.StepsView;

public class PartCalculatorProgressBindingImpl extends PartCalculatorProgressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * thirteen ids fill slots 1 to 13 and the array needs 14 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.toolbar_container, 2);
        sViewsWithIds.put(R.id.left_cancel, 3);
        sViewsWithIds.put(R.id.steps_toolbar, 4);
        sViewsWithIds.put(R.id.check_view, 5);
        sViewsWithIds.put(R.id.probable_date_text_view, 6);
        sViewsWithIds.put(R.id.probable_date_hint_text_view, 7);
        sViewsWithIds.put(R.id.final_price_text_view, 8);
        sViewsWithIds.put(R.id.part_calculator_progress_warning_icon, 9);
        sViewsWithIds.put(R.id.final_price_hint_text_view, 10);
        sViewsWithIds.put(R.id.show_check_view, 11);
        sViewsWithIds.put(R.id.partCalculatorProgressLoadingPw, 12);
        sViewsWithIds.put(R.id.shadow_view, 13);
    }
    // views
    private final RelativeLayout mboundView0;

    public PartCalculatorProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are read in the parent constructor's parameter order, not slot order: R.id.check_view
     * was put at 5, so bindings[5] becomes checkView. A view whose type differs from its cast
     * raises ClassCastException here.
     */
    private PartCalculatorProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (FrameLayout) bindings[3]
            , (ProgressWheel) bindings[12]
            , (ImageView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[13]
            , (CustomTextView) bindings[11]
            , (StepsView) bindings[4]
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
                // Setting the single bit marks a rebind as pending; requestRebind then schedules
                // executeBindings.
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
        // Only resets the flags, so hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
