/*
 * Concrete binding for layout_enter_code. A static table maps each view id and the one included
 * layout to a fixed slot, mapBindings walks the inflated tree once to fill a 24-entry array, and
 * the private constructor casts those slots into the parent's fields. Rebinding is driven by
 * mDirtyFlags, a bit set guarded by synchronized(this): invalidateAll and onFieldChange set bits,
 * hasPendingBindings reads them together with the included binding's state, and executeBindings
 * clears them and forwards to the included binding. A rebind writes none of this layout's own
 * views; its only work is the included binding's.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class LayoutEnterCodeBindingImpl extends LayoutEnterCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 24 must match the mapBindings call and cover the highest slot used, 23. The
        // include named loading_view sits inside slot 0, the root, and its binding lands in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"loading_view"},
            new int[] {1},
            new int[] {R.layout.loading_view});
        // Slots 2 to 23 are views found by id. The constructor reads them back by these numbers,
        // so renumbering a slot here needs the same change in the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvToolbarTitle, 4);
        sViewsWithIds.put(R.id.skip_button, 5);
        sViewsWithIds.put(R.id.tvMessage, 6);
        sViewsWithIds.put(R.id.codes_block, 7);
        sViewsWithIds.put(R.id.digit1, 8);
        sViewsWithIds.put(R.id.digit2, 9);
        sViewsWithIds.put(R.id.digit3, 10);
        sViewsWithIds.put(R.id.digit4, 11);
        sViewsWithIds.put(R.id.code_timer, 12);
        sViewsWithIds.put(R.id.add1, 13);
        sViewsWithIds.put(R.id.add2, 14);
        sViewsWithIds.put(R.id.add3, 15);
        sViewsWithIds.put(R.id.add4, 16);
        sViewsWithIds.put(R.id.add5, 17);
        sViewsWithIds.put(R.id.add6, 18);
        sViewsWithIds.put(R.id.add7, 19);
        sViewsWithIds.put(R.id.add8, 20);
        sViewsWithIds.put(R.id.add9, 21);
        sViewsWithIds.put(R.id.add0, 22);
        sViewsWithIds.put(R.id.delete, 23);
    }
    /**
     * The root ConstraintLayout from slot 0; it is kept only so that its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings builds the slot array before the private constructor assigns any field.
     */
    public LayoutEnterCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LayoutEnterCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the included binding, which is what
        // onFieldChange expects. The arguments follow the parent's parameter order, not slot
        // order: add0 is slot 22, while add1 to add9 are slots 13 to 21.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (ru.qualalio.android.databinding.LoadingViewBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The tag is cleared before setRootTag attaches this binding to the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one before invalidateAll calls into it.
        setContainedBinding(this.fragmentCargoDetailsLoadingI);
        setRootTag(root);
        // Must run last: it dereferences fragmentCargoDetailsLoadingI and replaces the all-ones
        // initial flags with 0x2.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, so a pending 0x1 is replaced by 0x2. The included binding is
     * invalidated too, and then requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        fragmentCargoDetailsLoadingI.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are read under the lock, and the included binding is asked after the lock is
     * released; either being dirty gives true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentCargoDetailsLoadingI.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing; every call returns true, whatever the id or value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner to the included binding, so both observe one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fragmentCargoDetailsLoadingI.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the included binding, is tracked; any other id returns false and marks
     * nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentCargoDetailsLoadingI((ru.qualalio.android.databinding.LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts: it ORs in bit 0x1 and returns true, so right after invalidateAll the
     * flags become 0x3. Any other fieldId returns false.
     */
    private boolean onChangeFragmentCargoDetailsLoadingI(ru.qualalio.android.databinding.LoadingViewBinding FragmentCargoDetailsLoadingI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every flag under the lock before doing any work, so a change that arrives while
     * forwarding sets fresh bits for the next pass. It then runs the included binding's pending
     * bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(fragmentCargoDetailsLoadingI);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentCargoDetailsLoadingI
        flag 1 (0x2L): null
    flag mapping end*/
}
