/*
 * Binds the departments-on-map layout, which embeds two other layouts, and passes each lifecycle
 * call on to them. The static tables give mapBindings a 14-slot plan: ids for ten plain views,
 * plus include descriptors that build a HeaderDepartmentOnMapBinding in slot 2 and a
 * ViewChooseButtonBinding in slot 3. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this object first and then header and chooseView, so one rebind
 * refreshes the whole tree. A change reported by either child sets its own bit in mDirtyFlags
 * through onFieldChange.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ru.qualalio.android.R;

public class FragmentDepartmentsOnMapBindingImpl extends FragmentDepartmentsOnMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Read as: inside slot 0, the include tagged view_choose_button is inflated from
        // R.layout.view_choose_button into slot 3.
        sIncludes.setIncludes(0, new String[] {"view_choose_button"}, new int[] {3}, new int[] {R.layout.view_choose_button});
        // Slot 1 is the host that becomes sliderHeader; its include becomes header in slot 2.
        sIncludes.setIncludes(1, new String[] {"header_department_on_map"}, new int[] {2}, new int[] {R.layout.header_department_on_map});
        sViewsWithIds = new SparseIntArray();
        // Plain ids start at 4 because slots 0 to 3 hold the two hosts and the two nested
        // bindings.
        sViewsWithIds.put(R.id.slidingUpPanelLayout, 4);
        sViewsWithIds.put(R.id.mapFrame, 5);
        sViewsWithIds.put(R.id.searchFirstContainer, 6);
        sViewsWithIds.put(R.id.searchContainer, 7);
        sViewsWithIds.put(R.id.searchClickable, 8);
        sViewsWithIds.put(R.id.searchIcon, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.dragView, 11);
        sViewsWithIds.put(R.id.listShadow, 12);
        sViewsWithIds.put(R.id.list, 13);
    }

    public FragmentDepartmentsOnMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDepartmentsOnMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: field 0 is header and field 1 is chooseView, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ru.qualalio.android.databinding.ViewChooseButtonBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (ru.qualalio.android.databinding.HeaderDepartmentOnMapBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Marks chooseView as contained in this binding, so its rebind requests are routed through
        // this one.
        setContainedBinding(this.chooseView);
        this.contentContainer.setTag(null);
        setContainedBinding(this.header);
        this.sliderHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the child bits 0x1 and 0x2 and marks a full refresh.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        chooseView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in a child counts as pending here, since executeBindings runs the children.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (chooseView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        chooseView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ru.qualalio.android.databinding.HeaderDepartmentOnMapBinding) object, fieldId);
            case 1 :
                return onChangeChooseView((ru.qualalio.android.databinding.ViewChooseButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ru.qualalio.android.databinding.HeaderDepartmentOnMapBinding Header, int fieldId) {
        // Example: a call with fieldId 0 turns flags 0x0 into 0x1 and returns true; any other
        // fieldId leaves the flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChooseView(ru.qualalio.android.databinding.ViewChooseButtonBinding ChooseView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // All bits are cleared without being read; the only work is in the children, run
            // below.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(chooseView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): chooseView
    flag mapping end*/
}
