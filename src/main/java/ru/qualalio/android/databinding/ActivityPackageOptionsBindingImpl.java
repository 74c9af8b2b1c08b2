/*
 * Fills the ActivityPackageOptionsBinding fields by collecting the inflated
 * activity_package_options tree into an array of view slots and casting each slot to its declared
 * type. sViewsWithIds assigns each view id its slot. mapBindings walks the tree from root and
 * fills the slots, and the private constructor passes them to the superclass in that class's
 * parameter order. No variables or observable fields are declared. The dirty flag therefore only
 * records whether a rebind is pending, and executeBindings writes nothing to the views.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.qualalio.android.R;

public class ActivityPackageOptionsBindingImpl extends ActivityPackageOptionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 23 in the order the ids are listed. Slot 0 is kept for the outermost
        // view, which has no entry here. A renumbered slot must be matched by the bindings index
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_back_button, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_next_button, 3);
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.liquidCargo, 5);
        sViewsWithIds.put(R.id.fragileCargo, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.hardPackage, 8);
        sViewsWithIds.put(R.id.sealing, 9);
        sViewsWithIds.put(R.id.activityPackageOptionsSealCountTil, 10);
        sViewsWithIds.put(R.id.activityPackageOptionsSealCountEt, 11);
        sViewsWithIds.put(R.id.cardboardBox, 12);
        sViewsWithIds.put(R.id.strappingTape, 13);
        sViewsWithIds.put(R.id.polypropyleneBag, 14);
        sViewsWithIds.put(R.id.divider_special_packaging, 15);
        sViewsWithIds.put(R.id.title_special_package, 16);
        sViewsWithIds.put(R.id.packageFrame, 17);
        sViewsWithIds.put(R.id.automotiveGlassPackage, 18);
        sViewsWithIds.put(R.id.automotiveDoorPackage, 19);
        sViewsWithIds.put(R.id.automotiveBumperPackage, 20);
        sViewsWithIds.put(R.id.automotiveHoodPackage, 21);
        sViewsWithIds.put(R.id.mattressPackage, 22);
        sViewsWithIds.put(R.id.rollPackage, 23);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityPackageOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 24 is slot 0 for the outermost view plus the 23 ids in sViewsWithIds,
        // which is one more than the highest slot, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityPackageOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot chosen in sViewsWithIds, cast to the parameter's type. For
        // example, R.id.automotiveBumperPackage was put at 20, so bindings[20] becomes the third
        // parameter, automotiveBumperPackage. The order follows the superclass's alphabetical
        // parameters, not the slot numbers, and 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[20]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[19]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[18]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[21]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[12]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[15]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[6]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[8]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[5]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[14]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[9]
            , (ru.qualalio.android.view.OptionalServiceView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the outermost view's plain tag. setRootTag then attaches this binding to root, so
        // a binding lookup from that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before the binding is marked dirty and a rebind
        // pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is in use because the layout has no variables. Any nonzero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use for their
            // writes.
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
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            // There are no binding expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
