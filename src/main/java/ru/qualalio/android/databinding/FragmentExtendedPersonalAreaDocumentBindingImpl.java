/*
 * Connects the fragment_extended_personal_area_document layout's views to
 * FragmentExtendedPersonalAreaDocumentBinding. The public constructor has mapBindings walk the
 * root into a thirteen-slot array using the id table from the static block. The private
 * constructor casts the slots into the superclass's fields, keeps the FrameLayout root privately,
 * clears its tag and registers this binding on it. Without layout variables or observed fields,
 * the remaining overrides only set, read or clear mDirtyFlags.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentExtendedPersonalAreaDocumentBindingImpl extends FragmentExtendedPersonalAreaDocumentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve ids fill slots 1 to 12 with slot 0 left for the root, so 12 + 1 = 13 is passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.info_message_after, 2);
        sViewsWithIds.put(R.id.document_type, 3);
        sViewsWithIds.put(R.id.document_series_container, 4);
        sViewsWithIds.put(R.id.documentSeries, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.documentNumber, 7);
        sViewsWithIds.put(R.id.hintDateEditText, 8);
        sViewsWithIds.put(R.id.dateTextInputLayout, 9);
        sViewsWithIds.put(R.id.date, 10);
        sViewsWithIds.put(R.id.dateClickableZone, 11);
        sViewsWithIds.put(R.id.continue_button, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentExtendedPersonalAreaDocumentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentExtendedPersonalAreaDocumentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, which is alphabetical by field name: container is
        // slot 1, continueButton slot 12 and date slot 10. The four MaterialEditText slots (10, 7,
        // 5, 8) and the two plain View slots (11, 6) share a type, so swapping among them compiles
        // and runs but fills the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[10]
            , (android.view.View) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.view.View) bindings[6]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[7]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (ru.qualalio.android.view.CustomSpinner) bindings[3]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Changes mDirtyFlags from its all-ones initial value to 0x1 and calls requestRebind, so a
        // first executeBindings is queued.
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
}
