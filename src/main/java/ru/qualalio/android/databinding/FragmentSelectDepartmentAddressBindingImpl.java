/*
 * Binds the select-department-address fragment layout by locating thirteen id-bearing views plus
 * the root container and handing them, cast to their types, to the final fields of the base class.
 * The binding holds no variables, observed fields or included layouts. Its dirty-flag cycle
 * therefore only records whether a first pass is still due: the constructor marks it dirty and
 * schedules a rebind, and executeBindings clears the flag.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentSelectDepartmentAddressBindingImpl extends FragmentSelectDepartmentAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
        // view, so 13 ids plus the root need the 14 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.appbar_layout_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.search_view, 5);
        sViewsWithIds.put(R.id.clear_query, 6);
        sViewsWithIds.put(R.id.mapFrame, 7);
        sViewsWithIds.put(R.id.dragView, 8);
        sViewsWithIds.put(R.id.address_option, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.department_option, 11);
        sViewsWithIds.put(R.id.shadow_view, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
    }

    /**
     * Starts with every bit set so the binding already counts as pending before the constructor
     * calls invalidateAll; zero means nothing is left to bind.
     */
    private long mDirtyFlags = -1L;
    public FragmentSelectDepartmentAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSelectDepartmentAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a slot fixed by sViewsWithIds, e.g. bindings[9] is address_option, but
        // the argument order follows the base-class constructor, not slot order; the 0 means no
        // observed local fields.
        super(bindingComponent, root, 0
            , (ru.qualalio.android.view.DeliverOptionView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (ru.qualalio.android.view.DeliverOptionView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the binding tag left on the root container once mapping is done, freeing the
        // view's tag for other use.
        this.contentContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings reports true until executeBindings runs.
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
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag under the same lock is the whole
            // pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
