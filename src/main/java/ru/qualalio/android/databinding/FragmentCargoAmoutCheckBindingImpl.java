/*
 * Implements the cargo amount check binding for a layout with no variables, no includes and no
 * observed fields. The constructor maps nine slots, slot 0 being the root LinearLayout and slots 1
 * to 8 the views listed in sViewsWithIds, and passes them to the parent. Dirty tracking comes down
 * to one bit: invalidateAll sets 0x1, executeBindings clears it, and hasPendingBindings reports
 * whether it is set.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentCargoAmoutCheckBindingImpl extends FragmentCargoAmoutCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings receives null and fills slots only from view
        // ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_back_button, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.cityFromIcon, 3);
        sViewsWithIds.put(R.id.city_from_text_view, 4);
        sViewsWithIds.put(R.id.cityToIcon, 5);
        sViewsWithIds.put(R.id.city_to_text_view, 6);
        sViewsWithIds.put(R.id.cargo_info_text_view, 7);
        sViewsWithIds.put(R.id.listView, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCargoAmoutCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCargoAmoutCheckBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // There are 0 local fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ListView) bindings[8]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was used to find it during mapping and is cleared once the view is
        // stored.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single full-invalidation bit; there are no per-field bits.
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
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset, because there are no expressions or children to run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
