/*
 * Concrete binding for item_calculator_cargo_nomination_2 with no bound data: it locates the three
 * id-tagged views once and keeps a one-bit dirty flag. mapBindings fills a four-slot array, with
 * the root at 0 and typeCargoBlock, nomination_text_view and edit_nomination_button at 1 to 3. The
 * private constructor casts these slots into the parent's fields. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear bit 0x1.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.qualalio.android.R;

public class ItemCalculatorCargoNomination2BindingImpl extends ItemCalculatorCargoNomination2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The index for each id fixes where mapBindings stores that view. For example,
        // R.id.edit_nomination_button at 3 becomes editNominationButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.typeCargoBlock, 1);
        sViewsWithIds.put(R.id.nomination_text_view, 2);
        sViewsWithIds.put(R.id.edit_nomination_button, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCalculatorCargoNomination2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorCargoNomination2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so slot 3 is passed first and slot 1
        // last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag on the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only clears the flag.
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
        // Stores nothing; any id is reported as set.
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
