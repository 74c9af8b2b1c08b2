/*
 * Builds the concrete binding for view_privileges_kilometrs. A static table maps each of nine view
 * ids to a slot, and the constructor walks the inflated tree with mapBindings into a ten-slot
 * array whose entries it hands to the parent's fields. The layout declares no variables and no
 * observed fields, so a binding pass only clears a dirty flag. The flag is still kept so the base
 * class can report and schedule pending work.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ViewPrivilegesKilometrsBindingImpl extends ViewPrivilegesKilometrsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root FrameLayout, so the ids take slots 1 to 9 and the array
        // size passed to mapBindings is 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.privileges_title, 1);
        sViewsWithIds.put(R.id.privileges_hint, 2);
        sViewsWithIds.put(R.id.phone_input_view, 3);
        sViewsWithIds.put(R.id.phone_non_loyalty, 4);
        sViewsWithIds.put(R.id.pecov_balance, 5);
        sViewsWithIds.put(R.id.pecov_pay_unavailable, 6);
        sViewsWithIds.put(R.id.pecov_available_info_text, 7);
        sViewsWithIds.put(R.id.pecov_input_hint, 8);
        sViewsWithIds.put(R.id.pecov_input, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewPrivilegesKilometrsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the private constructor, because its array feeds the super
        // call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewPrivilegesKilometrsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own parameter order, not slot order. For example, the
        // first view parameter, pecovAvailableInfoText, comes from slot 7 because
        // R.id.pecov_available_info_text was put at 7 in the table above. A slot renumbered there
        // must be renumbered here too. Zero local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (ru.qualalio.android.view.PhoneInputView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root under the
        // data binding library's own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll only ever sets 0x1; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, and the constructor's invalidateAll narrows it
            // to 0x1. Either way this returns true from construction until executeBindings has run
            // once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so the id is not checked and nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so a pass just clears the flag, under the
            // same lock hasPendingBindings uses to read it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
