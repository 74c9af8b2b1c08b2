/*
 * Maps the payment-info tree into ten slots and wires four included bindings: payer, author, a
 * loading view and a progress wheel. Only payer, author and the loading view are observed, giving
 * three local fields and dirty bits 0x1, 0x2 and 0x4, with 0x8 used for full invalidation. The
 * progress wheel binding is held in a private field. It still receives invalidation, the lifecycle
 * owner, pending-binding checks and execution, but a change inside it sets no bit here.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ru.qualalio.android.R;

public class FragmentCalculatorPaymentInfoBindingImpl extends FragmentCalculatorPaymentInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Two layouts are included directly under the root (slot 0): the progress wheel goes to
        // slot 4 and loading_view to slot 5.
        sIncludes.setIncludes(0, new String[] {"progresswheel", "loading_view"}, new int[] {4, 5}, new int[] {R.layout.progresswheel, R.layout.loading_view});
        // Inside the content view (slot 1), the payer item goes to slot 2 and the author item to
        // slot 3.
        sIncludes.setIncludes(1, new String[] {"item_calculator_payer", "item_calculator_author"}, new int[] {2, 3}, new int[] {R.layout.item_calculator_payer, R.layout.item_calculator_author});
        // Plain views with ids land in slots 6 to 9. The slot numbers matter because the
        // constructor casts each slot to a fixed type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentContainer, 6);
        sViewsWithIds.put(R.id.payerLabel, 7);
        sViewsWithIds.put(R.id.authorLabel, 8);
        sViewsWithIds.put(R.id.action, 9);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final ProgresswheelBinding mboundView01;

    public FragmentCalculatorPaymentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCalculatorPaymentInfoBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // There are 3 local fields, one per observed child; the progress wheel in slot 4 is not
        // counted.
        super(bindingComponent, root, 3
            , (Button) bindings[9]
            , (ItemCalculatorAuthorBinding) bindings[3]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[1]
            , (ScrollView) bindings[6]
            , (LoadingViewBinding) bindings[5]
            , (ItemCalculatorPayerBinding) bindings[2]
            , (TextView) bindings[7]
            );
        setContainedBinding(this.authorContainer);
        this.content.setTag(null);
        setContainedBinding(this.fragmentCalculatorPaymentInfoLoadingI);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root-level progress wheel has no field in the parent class, so it is held here and
        // still registered as a contained binding.
        this.mboundView01 = (ProgresswheelBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        setContainedBinding(this.payerContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit, one above the three per-child bits.
                mDirtyFlags = 0x8L;
        }
        // All four children are invalidated, including the unobserved progress wheel.
        payerContainer.invalidateAll();
        authorContainer.invalidateAll();
        mboundView01.invalidateAll();
        fragmentCalculatorPaymentInfoLoadingI.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (payerContainer.hasPendingBindings()) {
            return true;
        }
        if (authorContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (fragmentCalculatorPaymentInfoLoadingI.hasPendingBindings()) {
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
        payerContainer.setLifecycleOwner(lifecycleOwner);
        authorContainer.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        fragmentCalculatorPaymentInfoLoadingI.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The ids are 0 payer, 1 author and 2 loading view. For instance, a change in the loading
        // view arrives as id 2 and sets 0x4. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePayerContainer((ItemCalculatorPayerBinding) object, fieldId);
            case 1 :
                return onChangeAuthorContainer((ItemCalculatorAuthorBinding) object, fieldId);
            case 2 :
                return onChangeFragmentCalculatorPaymentInfoLoadingI((LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePayerContainer(ItemCalculatorPayerBinding object, int fieldId) {
        // Only fieldId 0 marks the payer bit; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorContainer(ItemCalculatorAuthorBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentCalculatorPaymentInfoLoadingI(LoadingViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised during the pass marks
            // this binding again.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own; the pass just runs the four children in
        // order.
        executeBindingsOn(payerContainer);
        executeBindingsOn(authorContainer);
        executeBindingsOn(mboundView01);
        executeBindingsOn(fragmentCalculatorPaymentInfoLoadingI);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
