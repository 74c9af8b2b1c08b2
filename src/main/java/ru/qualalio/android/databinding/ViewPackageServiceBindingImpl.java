/*
 * Connects a layout whose root is a ConstraintLayout to typed references for a title, an info
 * image, a progress wheel, a price and a checkbox inside a LinearLayout. The public constructor
 * walks the view tree once through mapBindings, and the private constructor casts each array slot
 * and hands it to the superclass. The layout has no variables or observed fields, so the dirty
 * flag only records that a pass is due: invalidateAll sets it, and executeBindings clears it
 * without touching any view.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;

public class ViewPackageServiceBindingImpl extends ViewPackageServiceBinding  {

    /**
     * Starts at -1, with every bit set, so a pass counts as pending from construction on. It is
     * read and written inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers index the array that mapBindings builds. Slot 0 is the root, so ids start
        // at 1, and the array size is 7, one past the highest slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.info_image, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.checkboxContainer, 5);
        sViewsWithIds.put(R.id.checkbox, 6);
    }

    public ViewPackageServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPackageServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[6]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (ProgressWheel) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Removes the layout tag used while mapping; setRootTag then stores this binding on the
        // root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and assigning it drops any other bits.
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
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passes a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
