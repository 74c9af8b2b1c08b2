/*
 * Concrete binding for activity_choose_author. A static table maps each view id to a slot index.
 * mapBindings fills a nine-slot array from the root view: slot 0 is the root CoordinatorLayout and
 * slots 1–8 are the id'd views. The private constructor casts the slots into the base class
 * fields. The layout has no binding variables or observed fields, so the dirty flag only records
 * whether a rebind is pending, and executeBindings just clears it.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ActivityChooseAuthorBindingImpl extends ActivityChooseAuthorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Each index must match a cast in the private constructor and stay below the array size of
        // 9 given to mapBindings. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.chooseSenderAsAuthor, 2);
        sViewsWithIds.put(R.id.senderName, 3);
        sViewsWithIds.put(R.id.chooseReceiverAsAuthor, 4);
        sViewsWithIds.put(R.id.receiverName, 5);
        sViewsWithIds.put(R.id.chooseThirdPayerAsAuthor, 6);
        sViewsWithIds.put(R.id.thirdPayerName, 7);
        sViewsWithIds.put(R.id.loading_container, 8);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public ActivityChooseAuthorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots = the root view plus eight id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChooseAuthorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing in the layout is observed. The arguments follow the
        // base constructor's order, not slot order; for example, slot 4 (chooseReceiverAsAuthor)
        // comes first.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view after the root's own tag has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately;
                // requestRebind then schedules executeBindings.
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
        // There are no observed fields, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so executing only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
