/*
 * Concrete binding for fragment_calculator_complete that locates its views once and has no
 * variables or expressions to evaluate. The public constructor walks the view tree through
 * mapBindings, which uses sViewsWithIds to put each view with an id into a fixed slot of a
 * 16-entry array. The private constructor then casts those slots into the base-class fields.
 * mDirtyFlags is the only mutable state: invalidateAll sets it and executeBindings clears it, both
 * under the instance lock.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCalculatorCompleteBindingImpl extends FragmentCalculatorCompleteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view and ids fill slots 1 to 15, which is why mapBindings is
        // given a count of 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.qualalio.android.R.id.headerContainer, 1);
        sViewsWithIds.put(ru.qualalio.android.R.id.checkedIcon, 2);
        sViewsWithIds.put(ru.qualalio.android.R.id.cargoCode, 3);
        // The layout id uses an underscore while the field is approximateTerm; slot 4 is what
        // links the two.
        sViewsWithIds.put(ru.qualalio.android.R.id.approximate_term, 4);
        sViewsWithIds.put(ru.qualalio.android.R.id.hintInfoContainer, 5);
        sViewsWithIds.put(ru.qualalio.android.R.id.firstStep, 6);
        sViewsWithIds.put(ru.qualalio.android.R.id.firstStepText, 7);
        sViewsWithIds.put(ru.qualalio.android.R.id.secondStep, 8);
        sViewsWithIds.put(ru.qualalio.android.R.id.secondStepText, 9);
        sViewsWithIds.put(ru.qualalio.android.R.id.thirdStep, 10);
        sViewsWithIds.put(ru.qualalio.android.R.id.thirdStepText, 11);
        sViewsWithIds.put(ru.qualalio.android.R.id.fabBg, 12);
        sViewsWithIds.put(ru.qualalio.android.R.id.fabMenu, 13);
        sViewsWithIds.put(ru.qualalio.android.R.id.createNewRequest, 14);
        sViewsWithIds.put(ru.qualalio.android.R.id.analogRequest, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentCalculatorCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCalculatorCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this layout observes no local fields. The casts reorder slots to match the
        // superclass parameter order: analogRequest comes first from slot 15, then approximateTerm
        // from slot 4.
        super(bindingComponent, root, 0
            , (com.github.clans.fab.FloatingActionButton) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.github.clans.fab.FloatingActionButton) bindings[14]
            , (android.view.View) bindings[12]
            , (com.github.clans.fab.FloatingActionMenu) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag the layout used to mark the root for binding, now that the reference is
        // held.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same root view finds this
        // instance.
        setRootTag(root);
        // Sets the single flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping. Plain assignment replaces whatever value
                // was there, including the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings has zeroed the flags. That includes the period before the
     * first pass, because the field starts with every bit set.
     */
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
     * Nothing is stored, and every call returns true whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so there is no change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions, a binding pass only clears the flags, which turns hasPendingBindings
     * false.
     */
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
