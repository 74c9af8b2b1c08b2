/*
 * Maps the fragment_register_code layout onto FragmentRegisterCodeBinding without keeping a
 * private root, because the root RelativeLayout is itself a public field. The id table covers
 * slots 2 to 9, and the constructor casts ten slots into the parent's fields and clears the tags
 * on the two tagged views. The dirty-flag methods run a rebind cycle that writes nothing.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public class FragmentRegisterCodeBindingImpl extends FragmentRegisterCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are left out of the table. Slot 0 is the root, and slot 1 is the logo
        // FrameLayout, which mapBindings reaches through its binding tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTextContainer, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.hint, 4);
        sViewsWithIds.put(R.id.resend, 5);
        sViewsWithIds.put(R.id.checkBox, 6);
        sViewsWithIds.put(R.id.agree, 7);
        sViewsWithIds.put(R.id.terms, 8);
        sViewsWithIds.put(R.id.login, 9);
    }

    public FragmentRegisterCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // contentContainer takes bindings[0], the root, and logoContainer takes bindings[1]. The
        // other slots follow the table; for example, agree is bindings[7].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Both views were found through their binding tags, so those tags are cleared. setRootTag
        // then records this binding on the root.
        this.contentContainer.setTag(null);
        this.logoContainer.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
