/*
 * Builds the binding for item_calculator_author and keeps a nested included binding in step with
 * it. mapBindings fills five slots and creates the included binding at slot 2. From then on,
 * invalidation, pending checks, the lifecycle owner and rebinds are forwarded to the child. The
 * child is also watched as observable field 0, so a change it reports marks this binding dirty.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import ru.qualalio.android.BR;
import ru.qualalio.android.R;

public class ItemCalculatorAuthorBindingImpl extends ItemCalculatorAuthorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five entries, one per slot. Only slot 1, the inner LinearLayout, holds an include: the
        // tag additional_info_about_third_payer there is bound into slot 2 using that layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"additional_info_about_third_payer"}, new int[] {2}, new int[] {R.layout.additional_info_about_third_payer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authorType, 3);
        sViewsWithIds.put(R.id.authorName, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemCalculatorAuthorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorAuthorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field, id 0, which is the included binding; its changes
        // reach onFieldChange.
        super(bindingComponent, root, 1
            , (ru.qualalio.android.databinding.AdditionalInfoAboutThirdPayerBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Makes this the child's containing binding, so a rebind the child requests is routed up
        // to this one.
        setContainedBinding(this.additionalInfoAboutAuthor);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, while bit 0x1 is left for changes reported by the
                // child.
                mDirtyFlags = 0x2L;
        }
        additionalInfoAboutAuthor.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (additionalInfoAboutAuthor.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so it observes under the same lifecycle as this binding.
        additionalInfoAboutAuthor.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdditionalInfoAboutAuthor((AdditionalInfoAboutThirdPayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdditionalInfoAboutAuthor(AdditionalInfoAboutThirdPayerBinding AdditionalInfoAboutAuthor, int fieldId) {
        // Only a change to all properties sets bit 0x1 and returns true, asking for a rebind; any
        // single-field change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the child's pending bindings execute inside this
        // pass.
        executeBindingsOn(additionalInfoAboutAuthor);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
