/*
 * Builds the concrete binding for the icon, title and subtitle row: the root LinearLayout and four
 * id-tagged views are gathered into a five-element array and passed to the parent in its own field
 * order. With no variables or observable fields, the dirty flag is set only by the constructor's
 * invalidateAll and cleared by executeBindings, which writes nothing to the views.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class ItemIconVerticalTitleSubtitleBindingImpl extends ItemIconVerticalTitleSubtitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 4 in layout order, title before subtitle, which is why the
        // constructor passes slot 4 as subtitle and slot 3 as title.
        sViewsWithIds.put(R.id.clickableView, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemIconVerticalTitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemIconVerticalTitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) _bindings[1]
            , (android.widget.ImageView) _bindings[2]
            , (android.widget.TextView) _bindings[4]
            , (android.widget.TextView) _bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) _bindings[0];
        this.mboundView0.setTag(null);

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports true for any variable id and keeps nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
