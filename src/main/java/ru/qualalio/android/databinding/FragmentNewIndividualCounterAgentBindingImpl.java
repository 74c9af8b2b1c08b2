/*
 * Concrete binding for fragment_new_individual_counter_agent. It resolves twenty named views plus
 * a root FrameLayout into a slot array and passes them to the abstract parent. Its bind cycle has
 * no variables or expressions. The constructor maps views, stores them, clears the root's tag,
 * registers the binding on the root, then sets the dirty flag so a rebind is requested.
 * executeBindings only resets that flag. The single mutable field, mDirtyFlags, is read and
 * written under synchronized(this) in each method that touches it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class FragmentNewIndividualCounterAgentBindingImpl extends FragmentNewIndividualCounterAgentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to a slot index in the array from mapBindings, using slots 1 to 20.
        // Slot 0 is the FrameLayout read from bindings[0], which is not found through this map.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.phone_container, 2);
        sViewsWithIds.put(R.id.phone_region_code, 3);
        sViewsWithIds.put(R.id.phone_main, 4);
        sViewsWithIds.put(R.id.counter_agent_surname, 5);
        sViewsWithIds.put(R.id.counter_agent_name, 6);
        sViewsWithIds.put(R.id.counter_agent_middle_name, 7);
        sViewsWithIds.put(R.id.counter_agent_email, 8);
        sViewsWithIds.put(R.id.document_type, 9);
        sViewsWithIds.put(R.id.document_type_container, 10);
        sViewsWithIds.put(R.id.document_series_container, 11);
        sViewsWithIds.put(R.id.documentSeries, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.documentNumber, 14);
        sViewsWithIds.put(R.id.flDocumentDateRl, 15);
        sViewsWithIds.put(R.id.hintDateEditText, 16);
        sViewsWithIds.put(R.id.dateTextInputLayout, 17);
        sViewsWithIds.put(R.id.date, 18);
        sViewsWithIds.put(R.id.dateClickableZone, 19);
        sViewsWithIds.put(R.id.continue_button, 20);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentNewIndividualCounterAgentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length, one more than the largest slot, 20. A view added at slot 21
        // would need this raised to 22, or the lookup would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentNewIndividualCounterAgentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical parameter order. For example,
        // continueButton comes from slot 20, date from slot 18, and the last argument,
        // phoneRegionCode, from slot 3. The local field count 0 means no observable fields are
        // watched, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[7]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[6]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[5]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[18]
            , (android.view.View) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.view.View) bindings[13]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[14]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (ru.qualalio.android.view.CustomSpinner) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[4]
            , (ru.qualalio.android.view.CustomSpinner) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root FrameLayout's tag once mapping is done. setRootTag then records this
        // binding on the root so it can be retrieved from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the binding in the dirty state so a first rebind is requested.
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
