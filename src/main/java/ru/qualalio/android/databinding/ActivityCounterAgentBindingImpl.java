/*
 * Binds the counter-agent screen layout to typed view references and tracks whether a rebind is
 * pending. The public constructor uses mapBindings to walk the inflated view tree into an 11-slot
 * array. The private constructor casts each slot and hands all of them except slot 0 to the
 * superclass. The dirty flag moves one way: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. Each access to the flag holds the instance lock. There are no
 * variables or observed fields, so a bind pass only clears the flag.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ActivityCounterAgentBindingImpl extends ActivityCounterAgentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID in the layout to its slot in the bindings array. Slot 0 is the root view,
     * so the IDs use slots 1 to 10. A slot must be unique and below the size passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.appbar_layout_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.toolbar_title_text_view, 5);
        sViewsWithIds.put(R.id.search_view, 6);
        sViewsWithIds.put(R.id.search_view_button, 7);
        sViewsWithIds.put(R.id.counter_agent_container, 8);
        sViewsWithIds.put(R.id.loadingLayout, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }
    /**
     * The top-level RelativeLayout from slot 0, kept here because the super call passes only slots
     * 1 to 10.
     */
    private final RelativeLayout mboundView0;

    public ActivityCounterAgentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 11: 10 mapped IDs plus the root in slot 0. Adding an entry to
        // sViewsWithIds means raising this count, or the new index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCounterAgentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false. Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every view reference is set, so that the first scheduled bind sees a
        // fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses, and it means a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Queues a later executeBindings call instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read holds the same lock as the writes in invalidateAll and executeBindings, so
            // a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            // No binding expressions exist, so clearing the flag is the whole bind pass.
            // Afterwards, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything needs binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
