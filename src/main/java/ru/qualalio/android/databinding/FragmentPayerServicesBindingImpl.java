/*
 * Concrete binding for fragment_payer_services that finds its views by id and has no variables or
 * observed fields. A static table maps each view id to a slot in the array that mapBindings fills.
 * The private constructor casts those slots into the superclass fields, and mDirtyFlags records
 * whether a rebind is pending. Since executeBindings only clears that flag, a rebind here touches
 * no view.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentPayerServicesBindingImpl extends FragmentPayerServicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indices into the bindings array. Slot 0 is the root ConstraintLayout,
        // so ids start at 1, and the size 9 passed to mapBindings is one more than the highest
        // slot, 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.qualalio.android.R.id.appbar_layout, 1);
        sViewsWithIds.put(ru.qualalio.android.R.id.appbar_layout_container, 2);
        sViewsWithIds.put(ru.qualalio.android.R.id.back_button, 3);
        sViewsWithIds.put(ru.qualalio.android.R.id.toolbar_title, 4);
        sViewsWithIds.put(ru.qualalio.android.R.id.toolbar_next_button, 5);
        sViewsWithIds.put(ru.qualalio.android.R.id.container, 6);
        sViewsWithIds.put(ru.qualalio.android.R.id.content, 7);
        sViewsWithIds.put(ru.qualalio.android.R.id.servicesList, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPayerServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills one array entry per slot, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPayerServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed for changes. The casts follow slot numbers,
        // not parameter order: toolbarNextButton comes from slot 5 and toolbarTitle from slot 4.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and then setRootTag records this binding on the root view, so
        // a later lookup on that view finds this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind is only scheduled once every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, the one the mapping below labels null, which stands for a
                // rebind of the whole layout.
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

    /**
     * The argument is never stored, and the method reports true for every id.
     */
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
