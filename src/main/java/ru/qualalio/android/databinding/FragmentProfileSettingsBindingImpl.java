/*
 * Wires the profile settings layout, including its nested progresswheel layout, to the typed
 * fields of FragmentProfileSettingsBinding. mapBindings fills an 18-slot array from both the
 * include table and the id map, and the private constructor casts the slots into the superclass
 * fields. The nested loading binding is registered as contained, so it is invalidated, checked for
 * pending work, executed and given the lifecycle owner together with this one. Two dirty bits
 * track state: 0x1 is set when the included binding reports a change, and 0x2 is set by
 * invalidateAll. executeBindings clears both bits and then runs the child's pending work.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.qualalio.android.R;

public class FragmentProfileSettingsBindingImpl extends FragmentProfileSettingsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 18 slots are laid out as follows: the root at 0, the tagged inner container at 1,
        // the four notification views at 2 to 5, the include at 6 and the remaining ids at 7 to
        // 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // Inside the view in slot 0, the include tagged progresswheel goes to slot 6. It is built
        // as a binding for R.layout.progresswheel rather than stored as a plain view.
        sIncludes.setIncludes(0
            , new String[] {"progresswheel"}
            , new int[] {6}
            , new int[] {ru.qualalio.android.R.layout.progresswheel});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationsEnabled, 2);
        sViewsWithIds.put(R.id.notificationsCargoStatus, 3);
        sViewsWithIds.put(R.id.notificationsNews, 4);
        sViewsWithIds.put(R.id.notificationsEmail, 5);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.phone, 9);
        sViewsWithIds.put(R.id.phonesContainer, 10);
        sViewsWithIds.put(R.id.phoneAdditional, 11);
        sViewsWithIds.put(R.id.addAdditionalPhone, 12);
        sViewsWithIds.put(R.id.email, 13);
        sViewsWithIds.put(R.id.emailsContainer, 14);
        sViewsWithIds.put(R.id.kb, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.version, 17);
    }

    public FragmentProfileSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with R.id.scrollView lands in slot 7 and is later cast to
        // ScrollView for the scrollView field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentProfileSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for loadingLayout. Slots 0 and 1, the
        // root FrameLayout and the inner LinearLayout, come from layout tags, not from the id map.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (ru.qualalio.android.databinding.ProgresswheelBinding) bindings[6]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[9]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Binding tags on the two tag-resolved views are cleared once they hold their place in the
        // fields.
        this.container.setTag(null);
        this.contentContainer.setTag(null);
        // Makes this binding the container of the included one, so a rebind requested by
        // loadingLayout is forwarded to this binding.
        setContainedBinding(this.loadingLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 and drops bit 0, because the next line invalidates the child
                // separately.
                mDirtyFlags = 0x2L;
        }
        // Without this call the child's own bindings would not be rerun on a full refresh of this
        // screen.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are zero.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout uses the same lifecycle owner as this binding.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, yet every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed. Any other id returns false and
        // leaves the flags untouched.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLoadingLayout((ru.qualalio.android.databinding.ProgresswheelBinding) object, fieldId);
    }

    private boolean onChangeLoadingLayout(ru.qualalio.android.databinding.ProgresswheelBinding loadingLayout, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            // The bit is set under the lock shared with invalidateAll and executeBindings.
            // Returning true tells the caller this binding became dirty, while any other field id
            // changes nothing.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Own flags are cleared before the child runs. A change the child reports during that
            // run therefore sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding only when it has pending work.
        executeBindingsOn(loadingLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
