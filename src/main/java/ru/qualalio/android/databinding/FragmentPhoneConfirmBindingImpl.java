/*
 * Connects the phone-confirmation layout to its seven views: mapBindings fills a seven-slot array,
 * and the private constructor casts each slot and passes it to the parent class. The binding
 * declares no variables and observes nothing, so its only state is the dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPhoneConfirmBindingImpl extends FragmentPhoneConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps six view ids to slots 1 to 6 of the bindings array; slot 0 is absent because that
        // view is reached by its layout tag, not by an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.qualalio.android.R.id.editTextContainer, 1);
        sViewsWithIds.put(ru.qualalio.android.R.id.text_view_phone_title, 2);
        sViewsWithIds.put(ru.qualalio.android.R.id.editText, 3);
        sViewsWithIds.put(ru.qualalio.android.R.id.timeWaitRepeatTextView, 4);
        sViewsWithIds.put(ru.qualalio.android.R.id.resend, 5);
        sViewsWithIds.put(ru.qualalio.android.R.id.submit, 6);
    }

    public FragmentPhoneConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers slots 0 to 6; for example, the view with id editTextContainer lands in
        // slot 1 and is cast to LinearLayout below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 was found by tag, so its tag is cleared once it has been mapped.
        this.contentContainer.setTag(null);
        setRootTag(root);
        // The dirty field starts with every bit set; this call narrows it to the single
        // invalidateAll bit 0x1 and schedules a rebind.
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

    /**
     * Accepts any id and stores nothing, since the flag map has no bit for a variable.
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
        // Clearing the flags is all the work, as there are no expressions to write into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
