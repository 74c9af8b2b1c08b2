/*
 * Concrete binding for item_calculator_cargo_boxing that wires two included subtitle-checkbox
 * bindings into itself and relays their rebinds. Construction maps five slots, casts them into the
 * parent fields, registers both includes as contained bindings, and then invalidates everything.
 * Dirty state is one bit set that all methods share: 0x1 and 0x2 record a change in the
 * hard-package or plomb include, and 0x4 means this binding itself was invalidated. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both includes, so
 * callers can treat the whole item as a single binding.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.qualalio.android.BR;
import ru.qualalio.android.R;

public class ItemCalculatorCargoBoxingBindingImpl extends ItemCalculatorCargoBoxingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the bindings array. setIncludes(1, ...) says both includes sit inside
        // the view at slot 1 (clickableView), and their bindings are stored at slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"item_subtitle_checkbox", "item_subtitle_checkbox"}
            , new int[] {2, 3}
            , new int[] {ru.qualalio.android.R.layout.item_subtitle_checkbox, ru.qualalio.android.R.layout.item_subtitle_checkbox});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container is found by id, at slot 4; the root and clickableView are reached
        // through their layout tags.
        sViewsWithIds.put(R.id.container, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemCalculatorCargoBoxingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorCargoBoxingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves local field slots 0 and 1, which onFieldChange uses to tell the two includes
        // apart.
        super(bindingComponent, root, 2
            , (ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding) bindings[2]
            , (ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Makes this binding the container of each include, so their pending work is run from this
        // binding's executeBindings through executeBindingsOn.
        setContainedBinding(this.checkBoxHardPackage);
        setContainedBinding(this.checkBoxPlomb);
        // clickableView carries a layout tag because it hosts the includes, so it is cleared just
        // like the root's tag.
        this.clickableView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the self bit 0x4; the includes mark their own state through the
                // invalidateAll calls that follow.
                mDirtyFlags = 0x4L;
        }
        checkBoxHardPackage.invalidateAll();
        checkBoxPlomb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are also asked, because work pending inside them does not appear in this
        // binding's own flags.
        if (checkBoxHardPackage.hasPendingBindings()) {
            return true;
        }
        if (checkBoxPlomb.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that lifecycle-aware values observed inside the includes follow the same
        // owner as this binding.
        checkBoxHardPackage.setLifecycleOwner(lifecycleOwner);
        checkBoxPlomb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is checkBoxHardPackage and slot 1 is checkBoxPlomb; any other slot is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckBoxHardPackage((ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding) object, fieldId);
            case 1 :
                return onChangeCheckBoxPlomb((ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckBoxHardPackage(ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding CheckBoxHardPackage, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxPlomb(ru.qualalio.android.databinding.ItemSubtitleCheckboxBinding CheckBoxPlomb, int fieldId) {
        // Same rule with bit 0x2: flags of 0x0 become 0x2, or 0x3 if a hard-package change was
        // already recorded.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the includes run, so a change reported during their rebind
            // sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(checkBoxHardPackage);
        executeBindingsOn(checkBoxPlomb);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkBoxHardPackage
        flag 1 (0x2L): checkBoxPlomb
        flag 2 (0x4L): null
    flag mapping end*/
}
