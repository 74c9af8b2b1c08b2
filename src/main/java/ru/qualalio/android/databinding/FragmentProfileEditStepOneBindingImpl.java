/*
 * Concrete binding for the step-one profile layout. At construction it walks the inflated tree
 * once, collects the 36 id-bearing views plus the root into an array, and hands them to the
 * abstract parent in that parent's field order. The layout has no variables or expressions, so the
 * rebind state is a single dirty-flag word guarded by the instance lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. setVariable and onFieldChange have
 * nothing to track and return fixed values.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.qualalio.android.R;

public class FragmentProfileEditStepOneBindingImpl extends FragmentProfileEditStepOneBinding  {

    /**
     * A null value tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource id to its slot in the bindings array. Slots run from 1 to 36,
        // and slot 0 holds the root view, which the constructor reads as fragmentProfileRootFl.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with R.id.close_button lands in bindings[1], and the private
        // constructor casts bindings[1] to ImageView for closeButton.
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.next_step_button, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.gEDIInfoImage, 4);
        sViewsWithIds.put(R.id.last_name_edit, 5);
        sViewsWithIds.put(R.id.last_name_edit_info_image, 6);
        sViewsWithIds.put(R.id.name_edit, 7);
        sViewsWithIds.put(R.id.name_edit_info_image, 8);
        sViewsWithIds.put(R.id.middle_name_edit, 9);
        sViewsWithIds.put(R.id.middle_name_edit_info_image, 10);
        sViewsWithIds.put(R.id.middle_name_check_box, 11);
        sViewsWithIds.put(R.id.birth_date_title, 12);
        sViewsWithIds.put(R.id.birth_date_info_image, 13);
        sViewsWithIds.put(R.id.birth_date_text, 14);
        sViewsWithIds.put(R.id.birth_date_edit_info_image, 15);
        sViewsWithIds.put(R.id.birth_date_edit_error_info, 16);
        sViewsWithIds.put(R.id.sex_title, 17);
        sViewsWithIds.put(R.id.sex_info_image, 18);
        sViewsWithIds.put(R.id.male_sex_check_box, 19);
        sViewsWithIds.put(R.id.female_sex_check_box, 20);
        sViewsWithIds.put(R.id.email_title, 21);
        sViewsWithIds.put(R.id.email_edit, 22);
        sViewsWithIds.put(R.id.email_edit_info_image, 23);
        sViewsWithIds.put(R.id.confirm_button, 24);
        sViewsWithIds.put(R.id.email_edit_error, 25);
        sViewsWithIds.put(R.id.convenient_post_offices_title, 26);
        sViewsWithIds.put(R.id.convenient_post_offices_info_image, 27);
        sViewsWithIds.put(R.id.convenient_post_offices_send_title, 28);
        sViewsWithIds.put(R.id.map_send_image, 29);
        sViewsWithIds.put(R.id.send_office_edit, 30);
        sViewsWithIds.put(R.id.send_office_info_image, 31);
        sViewsWithIds.put(R.id.convenient_post_offices_recv_title, 32);
        sViewsWithIds.put(R.id.map_recv_image, 33);
        sViewsWithIds.put(R.id.recv_office_edit, 34);
        sViewsWithIds.put(R.id.recv_office_info_image, 35);
        sViewsWithIds.put(R.id.continue_button, 36);
    }

    public FragmentProfileEditStepOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array length: 36 id slots plus slot 0 for the root. Adding an id to the table
        // above without raising this count would put its slot past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentProfileEditStepOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds and each cast must match the real widget type;
        // otherwise construction throws ClassCastException or wires the wrong view. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[36]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[20]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[19]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[29]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.EditText) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the layout marker tag from the root so View.getTag no longer returns it, and
        // setRootTag then attaches this binding to the root so it can be found from the view
        // later.
        this.fragmentProfileRootFl.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value of the field with a single bit; one bit is
                // enough because executeBindings does no work per field.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling never happens while this object's monitor
        // is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; the lock keeps this read consistent with writes
            // from invalidateAll and executeBindings on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so the id and value are ignored and every call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags and updates no views, because no binding expressions exist;
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
