/*
 * Concrete view holder for one layout variant of FragmentRegisterCodeBinding. The public
 * constructor walks the inflated tree once with mapBindings, and the private constructor casts
 * each array slot into the superclass's typed fields. The remaining overrides track only a single
 * dirty flag under the instance lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. None of these overrides changes any view.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentRegisterCodeBindingXxhdpiImpl extends FragmentRegisterCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are absent, so mapBindings
        // finds those two views through their binding tags instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTextContainer, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.hint, 4);
        sViewsWithIds.put(R.id.resend, 5);
        sViewsWithIds.put(R.id.checkBox, 6);
        sViewsWithIds.put(R.id.agree, 7);
        sViewsWithIds.put(R.id.terms, 8);
        sViewsWithIds.put(R.id.login, 9);
    }

    public FragmentRegisterCodeBindingXxhdpiImpl(@Nullable DataBindingComponent
            bindingComponent, @NonNull View root) {
        // Ten slots are needed: the eight id-mapped views at 2 to 9, the tagged root at 0 and the
        // tagged container at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterCodeBindingXxhdpiImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; for example, slot 7
        // is passed first and slot 0, the root, third. A local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that let mapBindings find slots 0 and 1, so the views no longer carry
        // those markers.
        this.contentContainer.setTag(null);
        this.logoContainer.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value collapses to 1.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings for a later pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Only resets the flag, which makes hasPendingBindings false again; no view is
            // updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
