/*
 * Concrete binding for fragment_select_datetime that only locates views; it holds no variables,
 * included layouts or observed fields. mapBindings fills a twelve-slot array from the id table,
 * and the private constructor casts each slot into the parent's fields in field order. The one-bit
 * dirty flag lets invalidateAll request a rebind and hasPendingBindings report it. executeBindings
 * then clears the bit and changes no views, so every view keeps whatever state code outside this
 * class gives it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentSelectDatetimeBindingImpl extends FragmentSelectDatetimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so sIncludes stays null and mapBindings resolves only the root and
        // the eleven id entries.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.qualalio.android.R.id.date_list, 1);
        sViewsWithIds.put(ru.qualalio.android.R.id.title_take, 2);
        sViewsWithIds.put(ru.qualalio.android.R.id.button_date_before, 3);
        sViewsWithIds.put(ru.qualalio.android.R.id.button_date_after, 4);
        sViewsWithIds.put(ru.qualalio.android.R.id.time_range, 5);
        sViewsWithIds.put(ru.qualalio.android.R.id.time_range_underline, 6);
        sViewsWithIds.put(ru.qualalio.android.R.id.additional_info_container, 7);
        sViewsWithIds.put(ru.qualalio.android.R.id.additional_info_button, 8);
        sViewsWithIds.put(ru.qualalio.android.R.id.additional_price, 9);
        sViewsWithIds.put(ru.qualalio.android.R.id.schedule_list, 10);
        // Example: R.id.fragment_select_datetime_progress_frame_fl maps to 11, and bindings[11]
        // becomes fragmentSelectDatetimeProgressFrameFl.
        sViewsWithIds.put(ru.qualalio.android.R.id.fragment_select_datetime_progress_frame_fl, 11);
    }

    public FragmentSelectDatetimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root at slot 0 plus slots 1 to 11 from sViewsWithIds; this count must cover
        // the highest index put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSelectDatetimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange is never given a
        // field to dispatch.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.Spinner) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no id entry, so its tag is cleared once mapping has found it.
        this.contentContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks a full refresh, replacing the all-ones starting value.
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
        // With no child bindings, the flag word alone decides the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so the value is dropped and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change callback is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no expressions are evaluated and no
            // views are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
