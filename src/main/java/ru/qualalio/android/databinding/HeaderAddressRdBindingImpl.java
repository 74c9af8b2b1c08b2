/*
 * Maps the alternative address header tree onto its parent's 26 typed fields; there are no data
 * variables or observed fields. The static table numbers the view ids from 1 to 26, and
 * mapBindings collects them into a 27-slot array. The private constructor then casts each slot
 * into the parent's argument order and keeps slot 0 as the RelativeLayout root. Binding state is a
 * single dirty flag, set by invalidateAll, cleared by executeBindings and reported by
 * hasPendingBindings, each under the instance lock.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class HeaderAddressRdBindingImpl extends HeaderAddressRdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indices read in the constructor; for example R.id.barrier is
        // slot 10 and R.id.redirection_button is slot 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.marker_icon, 1);
        sViewsWithIds.put(R.id.address, 2);
        sViewsWithIds.put(R.id.address_clear, 3);
        sViewsWithIds.put(R.id.price_container, 4);
        sViewsWithIds.put(R.id.label, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.next, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.chooseButton, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.error_container, 11);
        sViewsWithIds.put(R.id.error_text, 12);
        sViewsWithIds.put(R.id.retry_calculate, 13);
        sViewsWithIds.put(R.id.retry_calculate_progress_wheel, 14);
        sViewsWithIds.put(R.id.call_container, 15);
        sViewsWithIds.put(R.id.call_text, 16);
        sViewsWithIds.put(R.id.chat_button, 17);
        sViewsWithIds.put(R.id.chat_button_ico, 18);
        sViewsWithIds.put(R.id.chat_button_text, 19);
        sViewsWithIds.put(R.id.call, 20);
        sViewsWithIds.put(R.id.new_call_container, 21);
        sViewsWithIds.put(R.id.text_call, 22);
        sViewsWithIds.put(R.id.new_call_button, 23);
        sViewsWithIds.put(R.id.redirection_container, 24);
        sViewsWithIds.put(R.id.redirection_text, 25);
        sViewsWithIds.put(R.id.redirection_button, 26);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public HeaderAddressRdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one more than the largest slot, 26, which covers bindings[26] read for
        // redirectionButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private HeaderAddressRdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, so slots are read out of sequence. For
        // example, the third argument, barrier, is bindings[10] cast to Barrier, and the last
        // argument, textCall, is bindings[22].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (ru.qualalio.android.helper.FloatingActionButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (ru.qualalio.android.helper.FloatingActionButton) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[8]
            , (android.widget.Button) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (ru.qualalio.android.helper.FloatingActionButton) bindings[13]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[14]
            , (android.widget.TextView) bindings[22]
            );
        // The root is stored here since the parent exposes no root field; clearing its tag and
        // then calling setRootTag makes the root carry this binding instead.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after the field initializer has run, so mDirtyFlags moves from all ones to 1 and a
        // rebind is scheduled.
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
            // Any nonzero value means a rebind is still owed; the lock pairs with the writes in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, matching the count of 0 passed to the parent.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing; reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag only; no view receives a value here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
