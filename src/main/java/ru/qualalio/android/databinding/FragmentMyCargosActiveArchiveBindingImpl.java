/*
 * Resolves the eleven views of the active/archive screen through mapBindings and passes them to
 * the superclass in its parameter order. The root FrameLayout serves both as slot 0 and as the
 * fragmentMyCargosActiveArchiveContent field. Because the layout binds no variables, the
 * dirty-flag word is the only state: invalidateAll sets bit 0 and requests a rebind, and
 * hasPendingBindings reports it. executeBindings clears it without touching any view.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public class FragmentMyCargosActiveArchiveBindingImpl extends FragmentMyCargosActiveArchiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 10; for example, the fab id maps to 10, which the constructor
        // later reads as bindings[10].
        sViewsWithIds.put(R.id.fragmentMyCargosActiveArchiveToolbar, 1);
        sViewsWithIds.put(R.id.fragmentMyCargosActiveArchiveTabRadioGroup, 2);
        sViewsWithIds.put(R.id.fragmentMyCargosActiveArchiveTabActive, 3);
        sViewsWithIds.put(R.id.fragmentMyCargosActiveArchiveTabArchive, 4);
        sViewsWithIds.put(R.id.fragmentMyCargosActiveArchiveTabs, 5);
        sViewsWithIds.put(R.id.fragmentMyCargosActiveArchiveFiltersRl, 6);
        sViewsWithIds.put(R.id.fragmentMyCargosActiveArchiveFiltersTitle, 7);
        sViewsWithIds.put(R.id.fragmentMyCargosActiveArchiveCargoPager, 8);
        sViewsWithIds.put(R.id.fragmentMyCargosActiveArchiveOrderPager, 9);
        sViewsWithIds.put(R.id.fragmentMyCargosArchiveActiveFab, 10);
    }

    public FragmentMyCargosActiveArchiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 covers slot 0 for the root plus the ten ids above, and it must grow if
        // an id is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMyCargosActiveArchiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at that slot, for example a material TabLayout at
        // slot 5 and the clans FloatingActionButton at slot 10; otherwise construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.github.clans.fab.FloatingActionButton) bindings[10]
            );
        // Only the root's tag is reset here; the other views are reached through the id table.
        this.fragmentMyCargosActiveArchiveContent.setTag(null);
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
