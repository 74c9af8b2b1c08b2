/*
 * Holds the views of a layout with sender and receiver cards, their edit fields and a continue
 * button. The constructor maps the inflated tree into a 30-slot array, hands the views to the base
 * class and registers the included item_proxy binding as a child. It binds no variables of its
 * own. A 64-bit dirty mask records whether a rebind is due, and the invalidate, pending-check,
 * lifecycle-owner and execute calls are each passed on to the included binding so that parent and
 * child refresh together.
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

public class Step2MainBindingImpl extends Step2MainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirty slots, the same count later passed to mapBindings; slot 0 is the root
        // FrameLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The item_proxy include sits inside the view at slot 1, and its binding object goes into
        // slot 2, which the constructor casts to ItemProxyBinding.
        sIncludes.setIncludes(1, new String[] {"item_proxy"}, new int[] {2}, new int[] {R.layout.item_proxy});
        sViewsWithIds = new SparseIntArray();
        // Each entry places the view with that id in the given slot, filling slots 3 to 29; for
        // example, R.id.continue_button lands in slot 29 and is passed on as a TextView.
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.cardview_sender, 4);
        sViewsWithIds.put(R.id.sender_clickable_container, 5);
        sViewsWithIds.put(R.id.sender_icon, 6);
        sViewsWithIds.put(R.id.sender_title, 7);
        sViewsWithIds.put(R.id.sender_name, 8);
        sViewsWithIds.put(R.id.sender_fields_container, 9);
        sViewsWithIds.put(R.id.sender_first_field, 10);
        sViewsWithIds.put(R.id.sender_second_field, 11);
        sViewsWithIds.put(R.id.sender_third_field, 12);
        sViewsWithIds.put(R.id.sender_edit_icon, 13);
        sViewsWithIds.put(R.id.sender_edit_text_container, 14);
        sViewsWithIds.put(R.id.sender_edittext, 15);
        sViewsWithIds.put(R.id.cardview_receiver, 16);
        sViewsWithIds.put(R.id.receiver_clickable_container, 17);
        sViewsWithIds.put(R.id.receiver_icon, 18);
        sViewsWithIds.put(R.id.receiver_title, 19);
        sViewsWithIds.put(R.id.receiver_name, 20);
        sViewsWithIds.put(R.id.receiver_fields_container, 21);
        sViewsWithIds.put(R.id.receiver_first_field, 22);
        sViewsWithIds.put(R.id.receiver_second_field, 23);
        sViewsWithIds.put(R.id.receiver_third_field, 24);
        sViewsWithIds.put(R.id.receiver_edit_icon, 25);
        sViewsWithIds.put(R.id.receiver_edit_text_container, 26);
        sViewsWithIds.put(R.id.receiver_edittext, 27);
        sViewsWithIds.put(R.id.continue_container, 28);
        sViewsWithIds.put(R.id.continue_button, 29);
    }
    /**
     * Root FrameLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks root and returns the filled slot array, which the private constructor then
     * unpacks by casting each slot.
     */
    public Step2MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private Step2MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local fields this binding tracks; onFieldChange treats local field
        // id 0 as the included proxy binding.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (android.widget.FrameLayout) bindings[28]
            , (ru.qualalio.android.databinding.ItemProxyBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        // Makes proxy a child of this binding, so the child's rebind requests pass through this
        // one and its pending work runs from executeBindings.
        setContainedBinding(this.proxy);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the inflation tag on mapped views; setRootTag then tags root with this binding so
        // the binding can be found again from the view.
        this.mboundView0.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with a single invalidation bit and schedules the
        // first rebind.
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x2, dropping any 0x1 left by the child, then invalidates the child
     * too before scheduling a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        proxy.invalidateAll();
        requestRebind();
    }

    /**
     * True if this mask is nonzero or the included binding still has work; the child is checked
     * outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (proxy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Forwards the owner to the included binding so both bindings use the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        proxy.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0 is handled; any other id returns false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProxy((ItemProxyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notice sets bit 0x1 and returns true. After invalidateAll the mask goes from
     * 0x2 to 0x3. Any other field id is ignored.
     */
    private boolean onChangeProxy(ItemProxyBinding Proxy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * There are no expressions of its own to evaluate, so it resets the mask under the lock and
     * then runs the child's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(proxy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
